package com.zendeza.progress.network

import com.zendeza.base.network.HttpResponse
import com.zendeza.progress.bean.AnnouncementBean
import com.zendeza.progress.bean.MyVipInfoBean
import com.zendeza.progress.bean.ProInfoBean
import com.zendeza.progress.bean.RedemptionCodeBean
import com.zendeza.progress.bean.UpdateBean
import com.zendeza.progress.response.CategoryVO
import com.zendeza.progress.response.ColorVO
import com.zendeza.progress.response.PageData
import com.zendeza.progress.response.RecordNotesVO
import com.zendeza.progress.response.TaskRecordVO
import com.zendeza.progress.response.TaskVO
import com.zendeza.progress.response.TodoVO
import com.zendeza.progress.ui.login.LoginBean
import com.zendeza.progress.ui.vip.pay.AliPayOrderBean
import com.zendeza.progress.ui.vip.pay.WxCreateOrderBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * 服务端业务接口
 */
interface ApiService {

    /**
     * 检查更新
     */
    @POST("/diandi-service/apkUpdate")
    suspend fun checkUpdate(): HttpResponse<UpdateBean>

    /**
     * 绑定会员
     */
    @PUT("/diandi-service/vip-user/account")
    suspend fun bindVip(@Body hashMap: HashMap<String, String>): HttpResponse<String>

    /**
     * 绑定设备
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/vip-user/device")
    suspend fun bindDevice(@Body hashMap: HashMap<String, String>): HttpResponse<String>

    /**
     * 查看VIP信息
     */
    @GET("/diandi-service/vip-user/query/redeem-code")
    suspend fun vipUserInfo(@Query("redeemCode") redeemCode: String, @HeaderMap headers: Map<String, String> = emptyMap()): HttpResponse<MyVipInfoBean>

    /**
     * 获取VIP信息
     */
    @GET("/diandi-service/vip-info/query")
    suspend fun getVipInfo(): HttpResponse<ProInfoBean>

    /**
     * 发送兑换码
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/email/redeem-code")
    suspend fun sendEmail(@Body hashMap: HashMap<String, String>): HttpResponse<String>

    /**
     * 激活兑换码
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/vip-user/redeem-code/v2")
    suspend fun activateRedeemCode(
        @Body hashMap: HashMap<String, String>,
        @HeaderMap headers: Map<String, String>
    ): HttpResponse<RedemptionCodeBean>

    /**
     * 微信支付
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/wx/pay")
    suspend fun wechatPay(@Body hashMap: HashMap<String, String>): HttpResponse<WxCreateOrderBean>

    /**
     * 支付宝支付
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/alipay/pay")
    suspend fun getAlipay(@Body hashMap: HashMap<String, String>): HttpResponse<AliPayOrderBean>

    /**
     * 获取公告
     */
    @GET("/diandi-service/notice/query/announcement")
    suspend fun getAnnouncement(): HttpResponse<AnnouncementBean>

    /**
     * 邮箱登陆
     */
    @Headers(value = ["Content-Type:application/json", "urlName:user"])
    @POST("/user/api/v1/email-account/login")
    suspend fun login(@Body hashMap: HashMap<String, String>): HttpResponse<LoginBean>

    /**
     * 邮箱注册
     */
    @Headers(value = ["Content-Type:application/json", "urlName:user"])
    @POST("/user/api/v1/email-account")
    suspend fun register(@Body hashMap: HashMap<String, String>): HttpResponse<LoginBean>

    /**
     * 验证邮箱
     */
    @Headers(value = ["Content-Type:application/json", "urlName:user"])
    @POST("/user/api/v1/email-account/check")
    suspend fun checkEmail(@Body hashMap: HashMap<String, String>): HttpResponse<String>

    /**
     * 检查邮箱是否已存在
     */
    @GET("/user/api/v1/email-account/check-exists")
    @Headers(value = ["urlName:user"])
    suspend fun checkEmailExists(@Query("email") email: String): HttpResponse<String>

    /**
     * 忘记密码
     */
    @Headers(value = ["Content-Type:application/json", "urlName:user"])
    @PUT("/user/api/v1/email-account/forgot-password")
    suspend fun forgotPassword(@Body hashMap: HashMap<String, String>): HttpResponse<String>

    /**
     * 账号注销
     */
    @Headers(value = ["Content-Type:application/json", "urlName:user"])
    @POST("/user/api/v1/email-account/logout")
    suspend fun accountCancellation(@Body hashMap: HashMap<String, String>): HttpResponse<Any>

    /**
     * 邮箱发送验证码
     */
    @Headers(value = ["Content-Type:application/json", "urlName:user"])
    @POST("/user/api/v1/email-account/code")
    suspend fun sendEmailCode(@Body hashMap: HashMap<String, String>): HttpResponse<String>

    /**
     * 修改登录密码
     */
    @Headers(value = ["Content-Type:application/json", "urlName:user"])
    @PUT("/user/api/v1/email-account/password2")
    suspend fun changePassword(@Body hashMap: HashMap<String, String>): HttpResponse<String>

    /**
     * 修改邮箱
     */
    @Headers(value = ["Content-Type:application/json", "urlName:user"])
    @PUT("/user/api/v1/email-account")
    suspend fun changeEmail(@Body hashMap: HashMap<String, String>): HttpResponse<String>

    /**
     * 获取分类列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @GET("/diandi-service/category/query/page")
    suspend fun getCategory(
        @Query("lastSyncTime") lastSyncTime: Long,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String
    ): HttpResponse<PageData<CategoryVO>>

    /**
     * 新增分类
     */
    @Headers("Content-Type:application/json")
    @POST("/diandi-service/category")
    suspend fun addCategory(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 新增分类列表
     */
    @Headers("Content-Type:application/json")
    @POST("/diandi-service/category/batch")
    suspend fun batchCategoryList(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 修改分类
     */
    @Headers(value = ["Content-Type:application/json"])
    @PUT("/diandi-service/category")
    suspend fun changeCategory(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 修改分类列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @PUT("/diandi-service/category/batch")
    suspend fun updateCategoryList(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 删除分类
     */
    @HTTP(method = "DELETE", path = "/diandi-service/category", hasBody = true)
    @Headers(value = ["Content-Type:application/json"])
    suspend fun deleteCategory(@Body body: Map<String, String>): HttpResponse<Any>

    /**
     * 获取颜色列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @GET("/diandi-service/color/query/page")
    suspend fun getColor(
        @Query("lastSyncTime") lastSyncTime: Long,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String
    ): HttpResponse<PageData<ColorVO>>

    /**
     * 新增颜色
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/color")
    suspend fun addColor(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 新增颜色列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/color/batch")
    suspend fun batchColorList(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 更新颜色列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @PUT("/diandi-service/color/batch")
    suspend fun updateColorList(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 删除颜色
     */
    @HTTP(method = "DELETE", path = "/diandi-service/color", hasBody = true)
    @Headers(value = ["Content-Type:application/json"])
    suspend fun deleteColor(@Body body: Map<String, String>): HttpResponse<Any>

    /**
     * 新增代办事项
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/todo")
    suspend fun addTodo(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 新增代办事项列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/todo/batch")
    suspend fun batchTodoList(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 修改代办事项
     */
    @Headers(value = ["Content-Type:application/json"])
    @PUT("/diandi-service/todo")
    suspend fun updateTodo(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 修改代办事项列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @PUT("/diandi-service/todo/batch")
    suspend fun updateTodoList(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 获取代办事项列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @GET("/diandi-service/todo/query/page")
    suspend fun getTodo(
        @Query("lastSyncTime") lastSyncTime: Long,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String
    ): HttpResponse<PageData<TodoVO>>

    /**
     * 删除代办事项
     */
    @HTTP(method = "DELETE", path = "/diandi-service/todo", hasBody = true)
    @Headers(value = ["Content-Type:application/json"])
    suspend fun deleteTodo(@Body body: Map<String, String>): HttpResponse<Any>

    /**
     * 新增累计记录
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/record-notes")
    suspend fun addRecordNote(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 新增累计记录列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/record-notes/batch")
    suspend fun batchRecordNotesList(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 修改累计记录
     */
    @Headers(value = ["Content-Type:application/json"])
    @PUT("/diandi-service/record-notes")
    suspend fun updateRecordNote(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 修改累计记录列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @PUT("/diandi-service/record-notes/batch")
    suspend fun updateRecordNotesList(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 获取累计记录列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @GET("/diandi-service/record-notes/query/page")
    suspend fun getRecordNote(
        @Query("lastSyncTime") lastSyncTime: Long,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String
    ): HttpResponse<PageData<RecordNotesVO>>

    /**
     * 删除累计记录
     */
    @HTTP(method = "DELETE", path = "/diandi-service/record-notes", hasBody = true)
    @Headers(value = ["Content-Type:application/json"])
    suspend fun deleteRecordNote(@Body body: Map<String, String>): HttpResponse<Any>

    /**
     * 新增任务
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/task")
    suspend fun addTask(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 新增任务列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/task/batch")
    suspend fun batchTaskList(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 修改任务
     */
    @Headers(value = ["Content-Type:application/json"])
    @PUT("/diandi-service/task")
    suspend fun changeTask(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 修改任务列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @PUT("/diandi-service/task/batch")
    suspend fun updateTaskList(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 批量删除任务
     */
    @HTTP(method = "DELETE", path = "/diandi-service/task/ids", hasBody = true)
    @Headers(value = ["Content-Type:application/json"])
    suspend fun deleteTasks(@Body body: Map<String, List<String>>): HttpResponse<Any>


    /**
     * 获取任务列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @GET("/diandi-service/task/query/page")
    suspend fun getTask(
        @Query("lastSyncTime") lastSyncTime: Long,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String
    ): HttpResponse<PageData<TaskVO>>

    /**
     * 删除任务
     */
    @HTTP(method = "DELETE", path = "/diandi-service/task", hasBody = true)
    @Headers(value = ["Content-Type:application/json"])
    suspend fun deleteTask(@Body body: Map<String, String>): HttpResponse<Any>

    /**
     * 新增任务记录列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/task-record/batch")
    suspend fun batchTaskRecordList(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 新增任务记录
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("/diandi-service/task-record")
    suspend fun addTaskRecord(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 修改任务记录
     */
    @Headers(value = ["Content-Type:application/json"])
    @PUT("/diandi-service/task-record")
    suspend fun changeTaskRecord(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 修改任务记录列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @PUT("/diandi-service/task-record/batch")
    suspend fun updateTaskRecordList(@Body hashMap: HashMap<String, Any>): HttpResponse<Any>

    /**
     * 获取任务记录列表
     */
    @Headers(value = ["Content-Type:application/json"])
    @GET("/diandi-service/task-record/query/page")
    suspend fun getTaskRecord(
        @Query("lastSyncTime") lastSyncTime: Long,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String
    ): HttpResponse<PageData<TaskRecordVO>>

    /**
     * 删除任务记录
     */
    @HTTP(method = "DELETE", path = "/diandi-service/task-record", hasBody = true)
    @Headers(value = ["Content-Type:application/json"])
    suspend fun deleteTaskRecord(@Body body: Map<String, String>): HttpResponse<Any>

    /**
     * 删除任务下所有任务记录
     */
    @HTTP(method = "DELETE", path = "/diandi-service/task-record/all", hasBody = true)
    @Headers(value = ["Content-Type:application/json"])
    suspend fun deleteAllTaskRecord(@Body body: Map<String, String>): HttpResponse<Any>
}
