/*
 * Shows one countdown task on a tinted card and can export that card as a PNG into the shared
 * Pictures collection. initData loads the task by the id from the intent on the IO dispatcher,
 * then bindData applies the task's colour on the main thread. bindData then picks a one-off target
 * or rolls a repeating end date forward to its next weekly, monthly or yearly occurrence.
 * updateCountDownUI turns the gap to that date into whole days, and an OK result from the editor
 * reloads the task.
 */
package com.zendeza.progress.ui.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.ext.view.setSystemInsets
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityCountDayDetailBinding
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.ui.home.new_.NewCountDayActivity
import com.zendeza.progress.utilities.getDayOfWeek
import com.zendeza.progress.utilities.getWeekString
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.utilities.string2MillisLocal
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountDayDetailActivity : ViewBindingActivity<ActivityCountDayDetailBinding>() {

    /**
     * Set only in initView; initData and the edit button do nothing while it is null, and initData
     * also skips an empty id.
     */
    private var taskId: String? = null
    /**
     * Colour last applied by bindData; it stays TRANSPARENT until a task is bound, and then
     * saveCardImage draws no tint.
     */
    private var mThemeColor = Color.TRANSPARENT

    /**
     * Registered when the activity is constructed, as the result API requires; only an OK result
     * from the editor re-reads the task so the card shows the edited values.
     */
    private val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                initData()
            }
        }

    override fun initView() {
        taskId = intent.getStringExtra("task_id")
        binding.tvSave.setSystemInsets(bottom = true)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.ivEdit.setOnClickListener {
            val id = taskId ?: return@setOnClickListener
            val intent = Intent(this, NewCountDayActivity::class.java)
            intent.putExtra("task_id", id)
            editLauncher.launch(intent)
        }

        binding.tvSave.setOnClickListener {
            saveCardImage()
        }
    }

    override fun initData() {
        if (!taskId.isNullOrEmpty()) {
            // The lookup runs off the main thread and only the binding switches back to Main,
            // because views must be touched there; lifecycleScope cancels the work if the activity
            // is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                val task = DataBaseHelper.getTaskInfoById(taskId!!)
                withContext(Dispatchers.Main) {
                    bindData(task)
                }
            }
        }
    }

    fun bindData(task: TaskEntity) {
        binding.tvTitle.text = task.title
        // Parse color
        val colorInt = try {
            // A malformed colour string throws here and falls back to the fixed default instead of
            // aborting the whole bind.
            Color.parseColor(task.colorInt)
        } catch (e: Exception) {
            Color.parseColor("#3D7CF3")
        }
        mThemeColor = colorInt
        
        // Update background
        // Use 10% opacity for background
        binding.root.setBackgroundColor(ColorUtils.setAlphaComponent(colorInt, 26))
        
        // Update card border
        // Use 30% opacity for border
        binding.cardView.strokeColor = ColorUtils.setAlphaComponent(colorInt, 77)
        
        // Update Header background
        binding.tvTitle.setBackgroundColor(colorInt)

        // Today as a yyyy-MM-dd string, which drops the time of day so every count compares
        // midnight to midnight.
        val currentCalendarTime = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        // frequencyData picks the schedule: 1, 2 and 3 repeat weekly, monthly and yearly, while 0
        // and any unknown value count down once to endDate.
        when (task.frequencyData) {
            "0" -> {
                val endCalendarTime = TimeUtils.millis2String(task.endDate, "yyyy-MM-dd")
                updateCountDownUI(currentCalendarTime, endCalendarTime, task)
            }
            "1" -> {
                dealCountDownDayWithRepeat(task, currentCalendarTime, 7)
            }
            "2" -> {
                dealCountDownDayWithRepeat(task, currentCalendarTime, 30)
            }
            "3" -> {
                dealCountDownDayWithRepeat(task, currentCalendarTime, 365)
            }
            else -> {
                val endCalendarTime = TimeUtils.millis2String(task.endDate, "yyyy-MM-dd")
                updateCountDownUI(currentCalendarTime, endCalendarTime, task)
            }
        }
    }

    /**
     * Replaces endDate with its next occurrence relative to selectCalendarTime before counting; a
     * repeatType other than 7, 30 or 365 keeps endDate unchanged.
     */
    private fun dealCountDownDayWithRepeat(
        item: TaskEntity,
        selectCalendarTime: String,
        repeatType: Int
    ) {
        val selectMillis = string2MillisLocal(selectCalendarTime, "yyyy-MM-dd")
        val originalEndMillis = item.endDate
        
        val nextTargetMillis = when(repeatType) {
            7 -> calculateNextWeeklyRepeatDate(originalEndMillis, selectMillis)
            30 -> calculateNextMonthlyRepeatDate(originalEndMillis, selectMillis)
            365 -> calculateNextYearlyRepeatDate(originalEndMillis, selectMillis)
            else -> originalEndMillis
        }

        val nextTargetTime = TimeUtils.millis2String(nextTargetMillis, "yyyy-MM-dd")
        updateCountDownUI(selectCalendarTime, nextTargetTime, item)
    }

    /**
     * Next date after currentMillis with endDate's weekday, or endDate itself while it is still
     * ahead. A same-weekday match gives 7, never 0.
     * For example, target Monday (2) and current Wednesday (4): -2 + 7 = 5 days ahead.
     */
    private fun calculateNextWeeklyRepeatDate(originalEndMillis: Long, currentMillis: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = originalEndMillis
        val targetDayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        cal.timeInMillis = currentMillis
        // Until the stored end date has passed, it is itself the target; the weekday read above is
        // only used after this point.
        if (currentMillis < originalEndMillis) return originalEndMillis
        val currentDayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        var diff = targetDayOfWeek - currentDayOfWeek
        if (diff <= 0) diff += 7
        cal.add(Calendar.DAY_OF_MONTH, diff)
        return cal.timeInMillis
    }

    /**
     * Next date after currentMillis on endDate's day of month, or endDate while it is still ahead.
     * With end day 15 and today the 20th, this month's 15th is not after today, so the 15th of
     * next month is returned; on the 15th itself, midnight equals currentMillis, so the result is
     * also next month.
     */
    private fun calculateNextMonthlyRepeatDate(originalEndMillis: Long, currentMillis: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = originalEndMillis
        val targetDay = cal.get(Calendar.DAY_OF_MONTH)
        cal.timeInMillis = currentMillis
        if (currentMillis < originalEndMillis) return originalEndMillis
        cal.set(Calendar.DAY_OF_MONTH, targetDay)
        if (cal.timeInMillis <= currentMillis) {
            cal.add(Calendar.MONTH, 1)
            cal.set(Calendar.DAY_OF_MONTH, targetDay)
        }
        return cal.timeInMillis
    }

    /**
     * Yearly form of the monthly rule, keeping endDate's month and day. With an end of 15 June and
     * today 20 July, this year's 15 June has passed, so next year's 15 June is returned.
     */
    private fun calculateNextYearlyRepeatDate(originalEndMillis: Long, currentMillis: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = originalEndMillis
        val targetMonth = cal.get(Calendar.MONTH)
        val targetDay = cal.get(Calendar.DAY_OF_MONTH)
        cal.timeInMillis = currentMillis
        if (currentMillis < originalEndMillis) return originalEndMillis
        cal.set(Calendar.MONTH, targetMonth)
        cal.set(Calendar.DAY_OF_MONTH, targetDay)
        if (cal.timeInMillis <= currentMillis) {
            // Month and day are set again after adding a year because the add can shift the day,
            // as with 29 February in a year without one.
            cal.add(Calendar.YEAR, 1)
            cal.set(Calendar.MONTH, targetMonth)
            cal.set(Calendar.DAY_OF_MONTH, targetDay)
        }
        return cal.timeInMillis
    }

    /**
     * Fills the day count, unit and target label; a past target shows the absolute count with the
     * passed wording, and a target today or later shows the days remaining.
     */
    private fun updateCountDownUI(
        currentCalendarTime: String,
        endCalendarTime: String,
        item: TaskEntity
    ) {
        // 计算天数差
        val nowMillis = string2MillisLocal(currentCalendarTime, "yyyy-MM-dd")
        val targetMillis = string2MillisLocal(endCalendarTime, "yyyy-MM-dd")
        val diff = (targetMillis - nowMillis)
        // Both values are local midnights, so dividing by 86,400,000 ms gives whole days; a target
        // two days back gives diff -172,800,000, day -2, shown as 2.
        val day = diff / (24 * 60 * 60 * 1000)

        // 假如负数，展示已过 xx 天
        if (day < 0) {
             binding.tvDayCount.text = Math.abs(day).toString()
             binding.tvUnit.text = "天"
             // targetDate 目标日
             binding.tvTargetDate.text = "目标日 ${endCalendarTime} ${getWeekString(getDayOfWeek(endCalendarTime))} 已过"
        } else {
             binding.tvDayCount.text = day.toString()
             binding.tvUnit.text = "天"
             // targetDate 距离
             binding.tvTargetDate.text = "距离 ${endCalendarTime.replace("-", ".")} ${getWeekString(getDayOfWeek(endCalendarTime))} 还有"
        }
    }

    /**
     * Draws the card over a white backdrop with the same 26-alpha tint as the root view, sized to
     * llCard, and inserts it into MediaStore as a timestamped PNG.
     */
    private fun saveCardImage() {
        val view = binding.llCard
        val cardView = binding.cardView
        // A zero size means layout has not happened yet, and Bitmap.createBitmap rejects a zero
        // width or height, so nothing is saved.
        if (view.width == 0 || view.height == 0 || cardView.width == 0 || cardView.height == 0) return

        // Create bitmap with the size of the whole container
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        
        // Draw opaque white background for the whole image
        canvas.drawColor(Color.WHITE)
        
        // Draw the tinted background (if any) to make it consistent with the view
        if (mThemeColor != Color.TRANSPARENT) {
            canvas.drawColor(ColorUtils.setAlphaComponent(mThemeColor, 26))
        }
        
        // Translate canvas to start drawing at the card's position
        val saveCount = canvas.save()
        // left and top are offsets within the card's parent, so the card lands in place only when
        // that parent is llCard.
        canvas.translate(cardView.left.toFloat(), cardView.top.toFloat())
        
        // Clip to the card's rounded shape
        val radius = cardView.radius
        val path = android.graphics.Path()
        val rectF = android.graphics.RectF(0f, 0f, cardView.width.toFloat(), cardView.height.toFloat())
        path.addRoundRect(rectF, radius, radius, android.graphics.Path.Direction.CW)
        canvas.clipPath(path)
        
        // Draw the card
        cardView.draw(canvas)
        
        canvas.restoreToCount(saveCount)

        val fileName = "CountDay_${System.currentTimeMillis()}.png"
        val contentValues = android.content.ContentValues().apply {
            put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                put(android.provider.MediaStore.Images.Media.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES + "/ProgressApp")
                // IS_PENDING 1 keeps the entry hidden from other apps until the write completes
                // and it is cleared below; older versions set neither this nor RELATIVE_PATH.
                put(android.provider.MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        
        val contentResolver = contentResolver
        val uri = contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        
        if (uri != null) {
            try {
                contentResolver.openOutputStream(uri)?.use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    contentValues.clear()
                    contentValues.put(android.provider.MediaStore.Images.Media.IS_PENDING, 0)
                    contentResolver.update(uri, contentValues, null, null)
                }
                showShort("图片保存成功")
            } catch (e: Exception) {
                e.printStackTrace()
                showShort("保存失败: ${e.message}")
            }
        } else {
            showShort("无法创建文件")
        }
    }
}
