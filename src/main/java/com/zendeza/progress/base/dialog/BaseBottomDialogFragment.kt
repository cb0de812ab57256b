/*
 * Builds a full-width dialog that sits at the bottom of the screen and inflates its layout from
 * the subclass's ViewBinding type. onCreate fixes the dialog style. onCreateView inflates the
 * binding and wires up back-key and outside-touch handling. onViewCreated then positions, sizes
 * and animates the window. The open configuration properties are plain state that these callbacks
 * read, so the chaining setters must run before the view is created; only setOutSideDismiss also
 * updates a dialog that already exists, and the back-key flag is read again on every key event.
 */
package com.zendeza.progress.base.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.zendeza.base.ext.sApplication
import com.zendeza.base.ext.setNavigationBarColorInt
import com.zendeza.progress.R
import com.zendeza.progress.ext.getInflateMethod

/**
 * 底部弹出的 Dialog 基类（仿 BaseDialogFragment 风格）
 *
 * 使用：
 * ```
 * class XXXDialog : BaseBottomDialogFragment<DialogXxxBinding>() {
 *     init {
 *         // 可选：调整样式/行为
 *         setHeightRatio(0.8f).setOutSideDismiss(false)
 *     }
 * }
 * ```
 */
abstract class BaseBottomDialogFragment<T : ViewBinding> : DialogFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; outside that span the binding
     * getter throws.
     */
    private var _binding: T? = null

    /** 使用反射创建 binding（与 BaseDialogFragment 一致） */
    @Suppress("UNCHECKED_CAST")
    private fun createBindingByReflection(inflater: LayoutInflater, container: ViewGroup?): T {
        // The found method is called statically with the inflater, the container and false, so the
        // inflated root is not attached to the container here.
        val method = javaClass.getInflateMethod()
            ?: error("Cannot find inflate method for ${javaClass.simpleName}")
        return method.invoke(null, inflater, container, false) as T
    }

    val binding: T
        get() = _binding
            ?: throw IllegalStateException("Binding is only valid between onCreateView and onDestroyView.")

    // ------------ 配置项 ------------
    /** 高度比例（相对于屏幕高度），<= 0 表示自适应高度 */
    open var heightRatio: Float = 0f

    /** 是否显示蒙层/阴影 */
    open var isShowMaskShadow: Boolean = true

    /** 进出动画，-1 表示使用默认样式 */
    open var animationStyle: Int = -1

    /** 返回键是否可关闭 */
    open var backPressEnable: Boolean = true

    /** 点击外部是否可关闭 */
    open var outSideDismissEnable: Boolean = true

    /**
     * setStyle only takes effect before the dialog is built, which is why it runs in onCreate and
     * not in a later callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 使用约定的底部弹窗样式
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBindingByReflection(inflater, container)
        // 背景透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 返回键拦截与外部点击
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Returning true consumes the back-key release, so the dialog is not cancelled
                // while backPressEnable is false; the flag is read at each press, so changing it
                // later still takes effect.
                return@setOnKeyListener !backPressEnable
            }
            false
        }
        dialog?.setCanceledOnTouchOutside(outSideDismissEnable)
        // 设置底部导航栏颜色
        dialog?.window?.setNavigationBarColorInt(ContextCompat.getColor(sApplication, com.zendeza.base.R.color.c_white))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference once the view is destroyed stops the fragment from holding the
        // old view tree; from here on the binding getter throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialogWindow()
    }

    /** 调整窗口：底部贴边、全宽、动画与高度 */
    private fun initDialogWindow() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            if (!isShowMaskShadow) {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            // -1 is the sentinel for the default bottom-slide animation; any other value is used
            // as a style resource id.
            val style = if (animationStyle == -1) R.style.dialogFromBottomAnimator else animationStyle
            setWindowAnimations(style)
            // 尺寸
            attributes = attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                // A positive ratio is a fraction of the display height: a 2000 px screen with
                // ratio 0.8 gives 1600 px. Zero or a negative ratio falls back to wrap-content,
                // and the ratio is not clamped.
                height = if (heightRatio > 0f) {
                    (resources.displayMetrics.heightPixels * heightRatio).toInt()
                } else {
                    WindowManager.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    // ------------ Builder 风格配置 ------------
    /** 设置高度比例（0~1） */
    fun setHeightRatio(ratio: Float): BaseBottomDialogFragment<T> {
        this.heightRatio = ratio
        return this
    }

    /** 是否显示蒙层/阴影 */
    fun setShowMaskShadow(show: Boolean): BaseBottomDialogFragment<T> {
        this.isShowMaskShadow = show
        return this
    }

    /** 自定义进出动画样式 */
    fun setAnimationStyle(style: Int): BaseBottomDialogFragment<T> {
        this.animationStyle = style
        return this
    }

    /** 返回键是否可关闭（false=拦截） */
    fun setBackPressEnable(enable: Boolean): BaseBottomDialogFragment<T> {
        this.backPressEnable = enable
        return this
    }

    /** 点击空白处是否允许关闭 */
    fun setOutSideDismiss(enable: Boolean): BaseBottomDialogFragment<T> {
        this.outSideDismissEnable = enable
        // 若已创建 dialog，立即同步
        dialog?.setCanceledOnTouchOutside(enable)
        return this
    }

    /** 状态未保存时显示对话框 */
    fun showDialog(fragmentManager: FragmentManager): BaseBottomDialogFragment<T> {
        if (!fragmentManager.isStateSaved) {
            // show commits a transaction, and a commit throws once state has been saved, so the
            // call is skipped in that case; this is returned either way, so callers cannot tell
            // whether the dialog appeared.
            show(fragmentManager, this::class.java.simpleName)
        }
        return this
    }

}
