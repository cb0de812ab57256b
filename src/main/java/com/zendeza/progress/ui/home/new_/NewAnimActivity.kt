/*
 * A screen for creating or editing a task of item type 2 (single, with a target day count) or type
 * 3 (cycle). It collects the title, remark, daily count, unit, increment, start date, frequency,
 * icon, colour and category. One mutable taskEntity is shared by all steps: initView seeds it from
 * intent extras, the observer replaces and displays it when an existing task loads, listeners and
 * dialogs change fields as the user edits, and submit validates the form and copies the text
 * fields into it. submit then sends InsertTask or UpdateTask to TaskViewModel, and the matching
 * result state posts EventBus refresh messages and closes the screen.
 */
package com.zendeza.progress.ui.home.new_

import android.app.DatePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.R as BaseR
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.adapter.WeekSelectAdapter
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.bean.DateBean
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivityNewAnimBinding
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.ChooseColorDialog
import com.zendeza.progress.dialog.ChooseIconDialog
import com.zendeza.progress.theme.ViewThemeUpdater
import com.zendeza.progress.ui.home.CategoryActivity
import com.zendeza.progress.utilities.COLOR_STRING
import com.zendeza.progress.utilities.DecimalDigitsInputFilter
import com.zendeza.progress.utilities.Vibrate
import com.zendeza.progress.utilities.formatDate
import com.zendeza.progress.utilities.formatNum
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.millisToString
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.UUID
import org.greenrobot.eventbus.EventBus

class NewAnimActivity : ViewBindingActivity<ActivityNewAnimBinding>() {
    private var isEdit = false
    private val taskViewModel: TaskViewModel by viewModels()

    private lateinit var weekSelectAdapter: WeekSelectAdapter
    private val weekList: MutableList<DateBean> = mutableListOf()
    private val dayList: MutableList<DateBean> = mutableListOf()
    /**
     * Holds the form's working state. When editing, the loaded task replaces it whole, so the
     * itemType, categoryId and parentId set in initView are dropped in favour of the stored
     * values.
     */
    private var taskEntity:TaskEntity = TaskEntity()
    /**
     * Mirrors the last colour passed to setIcon, and is handed to the icon dialog so its preview
     * uses the same colour.
     */
    private var chooseColor:String = COLOR_STRING[0]
    /**
     * "-1" is the no-parent marker. It only seeds taskEntity.parentId, and the parent_id extra
     * overwrites that straight away.
     */
    private var parentId:String = "-1"

    override fun initObservers() {
        taskViewModel.collectState(this){ state->
            when(state){
                is TaskState.TaskInsertState->{
                    // A parentId of "-1" or empty marks a top-level task, which refreshes the home
                    // list. A child task instead asks its parent to refresh its progress.
                    if(taskEntity.parentId!="-1"&&taskEntity.parentId!=""){
                        EventBus.getDefault().post(EventMessage("REFRESH_PARENT_PROGRESS",true))
                    }else{
                        EventBus.getDefault()
                            .post(EventMessage("EVENT_REFRESH_HOME",true))
                    }
                    Vibrate(10)
                    showShort(R.string.add_success)
                    finish()
                }

                is TaskState.UpdateTaskResult->{
                    showShort(getString(R.string.save_success))
                    if(taskEntity.parentId!="-1"&&taskEntity.parentId!=""){
                        EventBus.getDefault().post(EventMessage("REFRESH_PARENT_PROGRESS",true))
                    }else{
                        EventBus.getDefault()
                            .post(EventMessage("EVENT_REFRESH_HOME",true))
                    }
                    // Unlike an insert, a saved edit also refreshes the detail view that the task
                    // was opened from.
                    EventBus.getDefault().post(EventMessage("REFRESH_DETAIL",true))
                    finish()
                }
                is TaskState.GetTaskInfoByIdResult->{
                    if(state.task!=null){
                        // Adopts the stored entity, so every later listener and submit call edits
                        // this instance rather than the default one.
                        taskEntity = state.task
                        setIcon(taskEntity.iconString,taskEntity.colorInt)
                        binding.etTitle.setText(taskEntity.title)
                        binding.etRemark.setText(taskEntity.content)
                        when(taskEntity.itemType){
                            2->{
                                // Only type 2 fills the target day field. selectTypeCycle hides
                                // that field for type 3, so its text is not used there.
                                binding.etTargetDay.setText(formatNum(taskEntity.targetDay.toFloat()))
                                selectTypeSingle()
                            }
                            3->{
                                selectTypeCycle()
                            }
                        }
                        // stripTrailingZeros removes padding, so 5.00 shows as "5" and 1.50 as
                        // "1.5". toPlainString keeps 10.00 as "10", where toString of the stripped
                        // value would give "1E+1".
                        binding.etEveryDayCount.setText(taskEntity.dailyGoalTotal.stripTrailingZeros().toPlainString())
                        binding.etUnit.setText(taskEntity.unit)
                        binding.etIncrement.setText(taskEntity.increment.stripTrailingZeros().toPlainString())

                        // A startDate of 0 means no date was stored. The label then keeps the date
                        // that initView wrote.
                        if(taskEntity.startDate!=0L){
                            binding.tvStartTime.text = millisToString(taskEntity.startDate)
                        }
                        when(taskEntity.frequency){
                            "month"-> {
                                binding.etEveryOnce.setText(taskEntity.frequencyData)
                                selectFreqMonth()
                            }
                            "week" -> {
                                binding.etEveryOnce.setText(taskEntity.frequencyData)
                                selectFreqWeek()
                            }
                            "day"->{
                                // Clears the default all-seven-days selection made in
                                // initRecyclerView, then marks each stored day value from the
                                // comma-joined string, e.g. "1,3,5" marks days 1, 3 and 5.
                                weekSelectAdapter.getSelectMap().clear()
                                val selectDays = taskEntity.selectDays.split(",")
                                for(day in selectDays){
                                    weekSelectAdapter.getSelectMap()[day.toInt()] = true
                                }
                                // selectFreqDay rebinds the adapter, which is what makes the
                                // restored marks appear.
                                selectFreqDay()
                            }
                        }
                        binding.msbAutoArchive.isChecked = taskEntity.autoArchive == 1
                        binding.msbRecordNote.isChecked = taskEntity.recordNote == 1
                        binding.msbAutoShowRecord.isChecked = taskEntity.autoShowRecordNote==1
                        binding.mbCreate.text = getString(R.string.save)

                        // Child tasks take no category, so the row is hidden. Otherwise the
                        // category is fetched to show its title.
                        if(taskEntity.parentId!="-1"&&taskEntity.parentId!=""){
                            binding.clCategory.visibility = View.GONE
                        }else{
                            taskViewModel.sendIntent(TaskIntent.GetCateGoryById(taskEntity.categoryId))
                        }
                    }
                }
                is TaskState.GetCateGoryByIdResult->{
                    if(state.category!=null){
                        // A category id of "-1" leaves the label at its layout default.
                        if(state.category.categoryId != "-1")
                            binding.tvCategoryContent.text = state.category.title
                    }
                }
                else -> {}
            }
        }
    }

    override fun initView() {
        setupNumericInputs()
        // This must run before selectFreqDay and before the observer's "day" branch, because both
        // use the lateinit weekSelectAdapter set here.
        initRecyclerView()
        val taskId = intent.getStringExtra("task_id")
        // New tasks start as type 2. An edit overrides this when the stored task loads.
        taskEntity.itemType = 2
        taskEntity.parentId = parentId
        val categoryId = intent.getStringExtra("category_id")?:"-1"
        taskEntity.categoryId = categoryId
        // The parent_id extra takes precedence over the line above. Without the extra, parentId
        // falls back to "-1".
        taskEntity.parentId = intent.getStringExtra("parent_id")?:"-1"
        if (taskEntity.parentId != "-1" && taskEntity.parentId != "") binding.clCategory.visibility = View.GONE
        if(taskId!=null){//编辑模式
            isEdit = true
            // The form is filled later, when GetTaskInfoByIdResult reaches initObservers.
            taskViewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
            binding.rvWeek.visibility = View.VISIBLE
            binding.llEveryOnce.visibility = View.GONE
            binding.tvTitle.text = getString(R.string.edit_anim)
        }else{
            setIcon("",chooseColor)
            binding.rvWeek.visibility = View.VISIBLE
            binding.llEveryOnce.visibility = View.GONE
            // With no category_id extra, the id is "-1", and the observer then leaves the label
            // unchanged.
            taskViewModel.sendIntent(TaskIntent.GetCateGoryById(taskEntity.categoryId))
            binding.tvTitle.text = getString(R.string.create_anim)
            binding.msbAutoArchive.isChecked = true
            binding.msbRecordNote.isChecked = false
            selectTypeSingle()
            selectFreqDay()
        }
        // Runs in both modes. In edit mode, a nonzero stored startDate replaces this once the task
        // loads.
        binding.tvStartTime.text = TimeUtils.date2String(Date(),"yyyy-MM-dd")
    }

    override fun listener() {
        binding.layoutChoose.llIconSelect.setOnClickListener {
            showIconDialog()
        }
        binding.layoutChoose.llColorSelect.setOnClickListener {
            showColorDialog()
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Opens the category list in selection mode, passing the current category id. The chosen
        // category comes back through launcherActivity.
        binding.clCategory.setOnClickListener {
            val intent = Intent(this, CategoryActivity::class.java)
            intent.putExtra("category_id",taskEntity.categoryId)
            intent.putExtra("mode","mode_select")
            launcherActivity.launch(intent)
        }
        binding.mbCreate.setOnClickListener {
            submit()
        }
        binding.tvSingle.setOnClickListener {
            selectTypeSingle()
        }
        binding.tvCycle.setOnClickListener {
            selectTypeCycle()
        }
        binding.tvDay.setOnClickListener {
            selectFreqDay()
        }
        binding.tvWeek.setOnClickListener {
            selectFreqWeek()
        }
        binding.tvMonth.setOnClickListener {
            selectFreqMonth()
        }
        // Stores the switch as 1 or 0 on the entity. This also fires when the observer sets
        // isChecked while restoring a task, provided the state changes.
        binding.msbAutoArchive.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                taskEntity.autoArchive = 1
            }else{
                taskEntity.autoArchive = 0
            }
        }
        // The auto-show option is only offered while record note is on. Turning record note off
        // hides it but leaves autoShowRecordNote as it was.
        binding.msbRecordNote.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                taskEntity.recordNote = 1
                binding.llAutoShowRecordNote.visibility = View.VISIBLE
            }else{
                taskEntity.recordNote = 0
                binding.llAutoShowRecordNote.visibility = View.GONE
            }
        }
        binding.tvStartTime.setOnClickListener {
            // The picker always opens at today, not at the date currently shown in the label.
            val calendar = Calendar.getInstance()

            // DatePickerDialog reports months from zero, hence the +1. Picking March gives
            // monthOfYear 2, which is passed on as 3.
            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    binding.tvStartTime.text = formatDate(year, monthOfYear+1, dayOfMonth)
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            datePickerDialog.show()
        }
        binding.msbAutoShowRecord.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                taskEntity.autoShowRecordNote = 1
            }else{
                taskEntity.autoShowRecordNote = 0
            }
        }
    }

    /**
     * Gives the chip that matches taskEntity.frequency the theme colour and white text, and resets
     * the other two. A null tint lets their own background show. A frequency other than the three
     * values changes nothing.
     */
    private fun applyFrequencyChipTheme() {
        val selectedBackground = ColorStateList.valueOf(getThemePrimaryColor())
        val selectedText = ContextCompat.getColor(this, BaseR.color.colorTextWhite)
        val normalText = ContextCompat.getColor(this, BaseR.color.c_text)
        val tvDay = binding.tvDay
        val tvWeek = binding.tvWeek
        val tvMonth = binding.tvMonth

        when (taskEntity.frequency) {
            "day" -> {
                tvDay.backgroundTintList = selectedBackground
                tvDay.setTextColor(selectedText)
                tvWeek.backgroundTintList = null
                tvMonth.backgroundTintList = null
                tvWeek.setTextColor(normalText)
                tvMonth.setTextColor(normalText)
            }
            "week" -> {
                tvWeek.backgroundTintList = selectedBackground
                tvWeek.setTextColor(selectedText)
                tvDay.backgroundTintList = null
                tvMonth.backgroundTintList = null
                tvDay.setTextColor(normalText)
                tvMonth.setTextColor(normalText)
            }
            "month" -> {
                tvMonth.backgroundTintList = selectedBackground
                tvMonth.setTextColor(selectedText)
                tvDay.backgroundTintList = null
                tvWeek.backgroundTintList = null
                tvDay.setTextColor(normalText)
                tvWeek.setTextColor(normalText)
            }
        }
    }

    /**
     * Any itemType other than 2 is drawn as cycle selected.
     */
    private fun applyTypeChipTheme() {
        val selectedBackground = ColorStateList.valueOf(getThemePrimaryColor())
        val selectedText = ContextCompat.getColor(this, BaseR.color.colorTextWhite)
        val normalText = ContextCompat.getColor(this, BaseR.color.c_text)
        val tvSingle = binding.tvSingle
        val tvCycle = binding.tvCycle
        if (taskEntity.itemType == 2) {
            tvSingle.backgroundTintList = selectedBackground
            tvSingle.setTextColor(selectedText)
            tvCycle.backgroundTintList = null
            tvCycle.setTextColor(normalText)
        } else {
            tvCycle.backgroundTintList = selectedBackground
            tvCycle.setTextColor(selectedText)
            tvSingle.backgroundTintList = null
            tvSingle.setTextColor(normalText)
        }
    }

    private fun getThemePrimaryColor(): Int {
        return ViewThemeUpdater.getCurrentThemeColor()
    }

    private fun initRecyclerView(){
        // Each weekday label gets value index+1, so the first entry in week_array is 1 and the
        // seventh is 7. These values are the keys stored in selectDays.
        for ((index, week) in resources.getStringArray(R.array.week_array).withIndex()){
            weekList.add(DateBean(week,index+1))
        }
        weekSelectAdapter = WeekSelectAdapter(R.layout.item_select_week)
        // Seven columns put all weekdays on a single row.
        val mgr = GridLayoutManager(this,7)
        binding.rvWeek.layoutManager = mgr
        binding.rvWeek.adapter = weekSelectAdapter
        // Toggles by the bean's value, not its position. Deselecting removes the key rather than
        // storing false, so the map's size equals the number of selected days, which submit relies
        // on.
        weekSelectAdapter.setOnItemClickListener { adapter, view, position ->
            val bean  = adapter.data[position] as DateBean
            if (weekSelectAdapter.getSelectMap().containsKey(bean.value)){
                weekSelectAdapter.getSelectMap().remove(bean.value)
            }else{
                weekSelectAdapter.getSelectMap()[bean.value] = true
            }
            weekSelectAdapter.notifyItemChanged(position)
        }
        // A new task starts with all seven days selected.
        weekSelectAdapter.getSelectMap().clear()
        for (i in 1..7){
            weekSelectAdapter.getSelectMap()[i] = true
        }
        weekSelectAdapter.setNewInstance(weekList)
    }

    private fun selectFreqDay(){
        binding.rvWeek.visibility = View.VISIBLE
        binding.llEveryOnce.visibility = View.GONE
        // Rebinding the same list redraws each item against the current select map.
        weekSelectAdapter.setNewInstance(weekList)
        taskEntity.frequency = "day"
        applyFrequencyChipTheme()
    }

    private fun selectFreqMonth(){
        // Week and month use a typed count instead of weekday picks, so the weekday grid gives way
        // to the count field.
        binding.rvWeek.visibility = View.GONE
        binding.llEveryOnce.visibility = View.VISIBLE
        binding.tvEveryOnce.text = getString(R.string.by_month)
        taskEntity.frequency = "month"
        applyFrequencyChipTheme()
    }

    private fun selectFreqWeek(){
        binding.rvWeek.visibility = View.GONE
        binding.llEveryOnce.visibility = View.VISIBLE
        binding.tvEveryOnce.text = getString(R.string.by_week)

        taskEntity.frequency = "week"
        applyFrequencyChipTheme()
    }

    private  fun selectTypeCycle(){
        // Cycle tasks hide target day and auto-archive. autoArchive keeps whatever value it
        // already had on the entity.
        taskEntity.itemType = 3
        binding.llTargetDay.visibility = View.GONE
        binding.clAutoArchive.visibility = View.GONE
        applyTypeChipTheme()
    }

    private fun selectTypeSingle(){
        taskEntity.itemType = 2
        binding.llTargetDay.visibility = View.VISIBLE
        binding.clAutoArchive.visibility = View.VISIBLE
        applyTypeChipTheme()
    }

    /**
     * An empty icon name shows the hint text instead of an image. Otherwise the drawable is looked
     * up by name in this package's resources. All three views get the same colour tint, with the
     * background at 20% opacity.
     */
    private  fun setIcon(icon:String, chooseColor:String){
        if(TextUtils.isEmpty(icon)){
            binding.layoutChoose.tvChooseIconTips.visibility = View.VISIBLE
            binding.layoutChoose.ivIcon.visibility = View.GONE
        }else{
            binding.layoutChoose.ivIcon.visibility = View.VISIBLE
            binding.layoutChoose.tvChooseIconTips.visibility = View.GONE
            val iconId = resources.getIdentifier(icon,"drawable",packageName)
            binding.layoutChoose.ivIcon.setImageResource(iconId)
        }
        this.chooseColor = chooseColor
        binding.layoutChoose.ivColor.imageTintList = ColorStateList.valueOf(getMyColor(chooseColor))
        binding.layoutChoose.ivIcon.imageTintList = ColorStateList.valueOf(getMyColor(chooseColor))
        binding.layoutChoose.ivIconbg.imageTintList = ColorStateList.valueOf(getMyColor(chooseColor))
        binding.layoutChoose.ivIconbg.alpha = 0.2F
    }

    private fun showColorDialog(){
        val mColorDialog = ChooseColorDialog()
        // A chosen colour is stored on the entity and redrawn at once. A deleted custom colour is
        // passed on to the view model.
        mColorDialog.setOnChooseListener (object : ChooseColorDialog.OnChooseListener{
            override fun onClick(chooseColor: String) {
                taskEntity.colorInt = chooseColor
                setIcon(taskEntity.iconString,taskEntity.colorInt)
            }

            override fun onDelete(colorEntity: ColorEntity) {
                taskViewModel.sendIntent(TaskIntent.DeleteColor(colorEntity))
            }
        })
        // Preselects the entity's current colour in the dialog.
        mColorDialog.setColor(taskEntity.colorInt)
        mColorDialog.showDialog(supportFragmentManager)
    }

    private fun showIconDialog(){
        val mIconDialog = ChooseIconDialog()
        // Passes the current icon and the last applied colour so the dialog previews both.
        mIconDialog.setIconAndColor(taskEntity.iconString,chooseColor)
        mIconDialog.setOnChooseListener (object : ChooseIconDialog.OnChooseListener{
            override fun onClick(chooseIcon: String) {
                taskEntity.iconString = chooseIcon
                setIcon(taskEntity.iconString,taskEntity.colorInt)
            }
        })
        mIconDialog.showDialog(supportFragmentManager)
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Only RESULT_OK updates the category title and id.
     */
    private val launcherActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        if(result.resultCode == RESULT_OK){
            val category = result.data?.getSerializableExtra("data") as CategoryEntity
            binding.tvCategoryContent.text = category.title
            taskEntity.categoryId = category.categoryId
        }
    }

    private fun setupNumericInputs() {
        // Both numeric fields share one filter array, so they accept the same number format.
        val filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2))
        binding.etEveryDayCount.filters = filters
        binding.etIncrement.filters = filters
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns. Text fields are copied
     * into taskEntity only after every check passes. Frequency data is written inside its own
     * branch, after that branch's range check.
     */
    private fun submit(){
        if(TextUtils.isEmpty(binding.etTitle.text.toString())){
            showShort(R.string.please_enter_title)
            return
        }
        if(taskEntity.itemType==2){
            if(TextUtils.isEmpty(binding.etTargetDay.text.toString())){
                showShort(R.string.please_enter_targetDay)
                return
            }
        }
        if(TextUtils.isEmpty(binding.etEveryDayCount.text.toString())){
            showShort(R.string.please_enter_everyCount)
            return
        }
        // This compares the numeric value, so any text equal to zero is rejected here.
        if(binding.etEveryDayCount.text.toString().toBigDecimalOrNull()?.signum() == 0){
            showShort(R.string.daily_target_cannot_zero)
            return
        }
        if(TextUtils.isEmpty(binding.etUnit.text.toString())){
            showShort(R.string.please_enter_unit)
            return
        }
        // The count field is required only for month or week. The day frequency is checked against
        // the weekday map further down.
        if(taskEntity.frequency == "month"){
            if(TextUtils.isEmpty(binding.etEveryOnce.text.toString())){
                showShort(R.string.please_enter_every_month_day)
                return
            }
        } else if(taskEntity.frequency == "week" && TextUtils.isEmpty(binding.etEveryOnce.text.toString())){
            showShort(R.string.please_enter_every_week_day)
            return
        }
        if(TextUtils.isEmpty(binding.etIncrement.text.toString())){
            showShort(R.string.increment_cannot_empty)
            return
        }
        // As with the daily count, any text equal to zero is rejected.
        if(binding.etIncrement.text.toString().toBigDecimalOrNull()?.signum() == 0){
            showShort(R.string.increment_cannot_zero)
            return
        }
        val sb:StringBuilder = StringBuilder()
        when(taskEntity.frequency){
            "month"->{
                // Counts above 31 are rejected, e.g. "32" fails and "31" is stored as is.
                if (binding.etEveryOnce.text.toString().toInt() > 31){
                    showShort(R.string.month_frequency_max)
                    return
                }
                taskEntity.frequencyData = binding.etEveryOnce.text.toString()
            }
            "week"->{
                // Only the upper bound of 7 is enforced. The text, known to be non-empty from the
                // check above, must parse as an Int.
                if (binding.etEveryOnce.text.toString().toInt() > 7){
                    showShort(R.string.week_frequency_max)
                    return
                }
                taskEntity.frequencyData = binding.etEveryOnce.text.toString()
            }
            "day"->{
                // An empty map means every weekday was deselected.
                if(weekSelectAdapter.getSelectMap().size==0){
                    showShort(R.string.choose_at_least_one_day)
                    return
                }
                // Joins the selected keys in the map's iteration order, e.g. keys 1, 3 and 5
                // become "1,3,5". The value is ignored, because only selected days remain as keys.
                weekSelectAdapter.getSelectMap().forEach { k, v ->
                    if(sb.isNotEmpty())
                        sb
                            .append(",")
                            .append(k)
                    else
                        sb.append(k)
                }
                taskEntity.selectDays = sb.toString()
            }
        }
        // Only type 2 reads a target day. A cycle task keeps whatever targetDay it already had.
        if(taskEntity.itemType == 2){
            taskEntity.targetDay = binding.etTargetDay.text.toString().toInt()
        }
        taskEntity.title = binding.etTitle.text.toString()
        taskEntity.content = binding.etRemark.text.toString()
        taskEntity.unit = binding.etUnit.text.toString()
        // Building the BigDecimal from the text keeps its scale, so "2.50" is stored as 2.50. The
        // form strips the zeros again when it shows the value.
        taskEntity.dailyGoalTotal = BigDecimal(binding.etEveryDayCount.text.toString())
        taskEntity.increment = BigDecimal(binding.etIncrement.text.toString())
        // The label holds a yyyy-MM-dd string, written by initView, by formatDate from the picker,
        // or by millisToString for a loaded task.
        taskEntity.startDate = binding.tvStartTime.text.toString().getDateTimestamp()

        // The mode is read from the button label. The label reads create unless a loaded task
        // switched it to save, and only an insert gets a fresh random UUID as its id.
        if(binding.mbCreate.text.equals(getString(R.string.create))){
            taskEntity.id = UUID.randomUUID().toString()
            taskViewModel.sendIntent(TaskIntent.InsertTask(taskEntity))
        }else{
            taskViewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
        }
    }
}
