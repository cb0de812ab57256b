/*
 * A radio sheet for the app font size, read from and saved to UserSp.fontSizeType as a float code.
 * Saving writes the code, closes the sheet, and recreates the host activity so its resources pick
 * up the new size.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.LayoutChooseFontSizeDialogBinding
import com.zendeza.progress.preferences.UserSp

/**
 * 选择字体大小：小、默认、中、大，保存到 UserSp.fontSizeType
 * (1、0、2、3，ViewBindingActivity.getResources 按它缩放字体)，保存后重建当前页面使之生效。
 */
class ChooseFontSizeDialog : BaseBottomDialogFragment<LayoutChooseFontSizeDialogBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any stored value other than 1, 2 or 3 shows the default button.
        val checkedId = when (UserSp.instance.fontSizeType) {
            1f -> binding.rbSmall.id
            2f -> binding.rbMedium.id
            3f -> binding.rbLarge.id
            else -> binding.rbDefault.id
        }
        binding.rgFontSize.check(checkedId)
        binding.mbSave.setOnClickListener {
            UserSp.instance.fontSizeType = when (binding.rgFontSize.checkedRadioButtonId) {
                binding.rbSmall.id -> 1f
                binding.rbMedium.id -> 2f
                binding.rbLarge.id -> 3f
                else -> 0f
            }
            // The activity is held in a local before dismissing, because the fragment's activity
            // can be null once the fragment is removed.
            val activity = activity
            dismissAllowingStateLoss()
            activity?.recreate()
        }
    }
}
