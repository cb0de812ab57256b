/*
 * The consent dialog for the user agreement and privacy policy. It is built to close only through
 * its two buttons, and each button tells the listener the user's choice. The body text carries two
 * tappable titles that open the matching screens while the dialog stays up.
 */
package com.zendeza.progress.dialog

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutTermsAndConditionsDialogBinding
import com.zendeza.progress.ui.common.PrivacyPolicyActivity
import com.zendeza.progress.ui.common.UserAgreementActivity

/**
 * 首次启动的用户协议与隐私政策确认弹窗；只能通过按钮关闭
 */
class TermsAndConditionsDialog : BaseDialogFragment<LayoutTermsAndConditionsDialogBinding>() {
    private var onButtonClickListener: OnButtonClickListener? = null

    /**
     * Both base-class switches are turned off in the constructor, before the dialog is shown;
     * isCancelable is also cleared in onViewCreated.
     */
    init {
        backPressEnable = false
        outSideDismissEnable = false
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener): TermsAndConditionsDialog {
        this.onButtonClickListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        binding.tvTitle.setText(R.string.main_terms_title)
        binding.tvContent.text = buildContent()
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the titles cannot be clicked.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.mbSure.setText(R.string.main_agree)
        binding.mbCancel.setText(R.string.main_disagree_and_exit)
        binding.mbSure.setOnClickListener {
            // The dialog is dismissed with state loss allowed, so the click still closes it after
            // the host has saved its state; the listener runs after dismissal.
            dismissAllowingStateLoss()
            onButtonClickListener?.onSure()
        }
        binding.mbCancel.setOnClickListener {
            dismissAllowingStateLoss()
            onButtonClickListener?.onCancel()
        }
    }

    /**
     * The two titles open the agreement and the policy screens.
     */
    private fun buildContent(): CharSequence {
        val builder = SpannableStringBuilder(getString(R.string.main_terms_content_start))
        appendLink(builder, "《" + getString(R.string.user_agreement) + "》", UserAgreementActivity::class.java)
        builder.append(getString(R.string.main_terms_content_and))
        appendLink(builder, "《" + getString(R.string.privacy_policy) + "》", PrivacyPolicyActivity::class.java)
        builder.append(getString(R.string.main_terms_content_end))
        return builder
    }

    private fun appendLink(builder: SpannableStringBuilder, text: String, target: Class<*>) {
        // The start is read before appending, so the span covers exactly the new title text.
        val start = builder.length
        builder.append(text)
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended later, such as the "and" string, from
        // joining the link.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The target screen is opened on top of this dialog, which stays open.
                startActivity(Intent(requireContext(), target))
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    interface OnButtonClickListener {
        fun onSure()
        fun onCancel()
    }
}
