/*
 * Provides a centred dialog base that inflates its layout from the subclass's ViewBinding type and
 * recolours it whenever the theme state changes. onCreateView inflates the binding. onViewCreated
 * first applies the window and key settings, then starts observing the theme. The configuration
 * properties are read once in initDialog, so the chaining setters should run before the view is
 * created; setOutSideDismissEnable is the exception, because it also updates a live dialog.
 */
package com.zendeza.progress.base.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.zendeza.base.ext.showSafe
import com.zendeza.progress.ext.getInflateMethod
import com.zendeza.progress.theme.ThemeViewModelProviderHolder
import com.zendeza.progress.theme.ViewThemeUpdater

abstract class  BaseDialogFragment<T : ViewBinding> : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws at any other
     * time.
     */
    private var _binding: T? = null

    // 使用反射创建binding
    @Suppress("UNCHECKED_CAST")
    private fun createBindingByReflection(inflater: LayoutInflater, container: ViewGroup?): T {
        val method = javaClass.getInflateMethod()
            ?: error("Cannot find inflate method for ${javaClass.simpleName}")
        // The inflate method is called statically with attachToParent set to false, so the root is
        // returned unattached.
        return method.invoke(null, inflater, container, false) as T
    }

    val binding: T
        get() = _binding
            ?: throw IllegalStateException("Binding is only valid between onCreateView and onDestroyView.")

    open var isShowMaskShadow: Boolean = true
    open var animationStyle: Int = -1
    open var backPressEnable: Boolean = true
    open var outSideDismissEnable: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBindingByReflection(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialog()
        initThemeObserver()
    }

    /**
     * Observing with viewLifecycleOwner ties the subscription to the view's lifetime. _binding is
     * read null-safely because onDestroyView clears it. post defers the recolouring to the root
     * view's message queue instead of running it inside the callback.
     */
    private fun initThemeObserver() {
        // 观察 themeState 的变化并用主题色更新当前视图树
        ThemeViewModelProviderHolder.get().themeState.observe(viewLifecycleOwner) { themeState ->
            _binding?.root?.apply {
                post {
                    ViewThemeUpdater.updateViewTree(
                        this,
                        themeState.primaryColor,
                        true
                    )
                }
            }
        }
    }

    private fun initDialog() {
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (!isShowMaskShadow) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            // -1 selects the default centre-scale animation. This local value shadows the
            // property, so the window receives the resolved id.
            val animationStyle =
                if (animationStyle == -1) com.zendeza.progress.R.style.dialogCenterScaleAnimation else animationStyle
            window?.setWindowAnimations(animationStyle)
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // Consumes the back-key release while backPressEnable is false, so the dialog
                    // is not cancelled; the flag is read at each key event.
                    return@setOnKeyListener !backPressEnable
                }
                false
            }
            setCanceledOnTouchOutside(outSideDismissEnable)
        }
    }

    /**
     * 显示对话框
     */
    fun showDialog(fragmentManager: FragmentManager): BaseDialogFragment<T> {
        showSafe(fragmentManager, this::class.java.simpleName)
        return this
    }

    /**
     * 关闭对话框
     */
    fun dismissDialogSafely() {
        // Does nothing for a fragment that is not added; dismissAllowingStateLoss avoids the
        // exception a plain dismiss throws after state has been saved.
        if (!isAdded) return
        dismissAllowingStateLoss()
    }

    fun setShowMaskShadow(show: Boolean): BaseDialogFragment<T> {
        this.isShowMaskShadow = show
        return this
    }

    fun setAnimationStyle(style: Int): BaseDialogFragment<T> {
        this.animationStyle = style
        return this
    }

    fun setBackPressEnable(enable: Boolean): BaseDialogFragment<T> {
        this.backPressEnable = enable
        return this
    }

    fun setOutSideDismissEnable(enable: Boolean): BaseDialogFragment<T> {
        this.outSideDismissEnable = enable
        // 若已创建 dialog，立即同步
        dialog?.setCanceledOnTouchOutside(enable)
        return this
    }

}
