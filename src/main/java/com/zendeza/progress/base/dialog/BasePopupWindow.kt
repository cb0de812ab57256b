/*
 * Wraps PopupWindow so that a subclass gets its layout inflated from its ViewBinding type and
 * sized from overridable properties. The constructor inflates the binding, applies the size, focus
 * and outside-touch properties, and then calls initView. Every show method re-applies the size
 * first. showAtLocation can add a translucent dim view over the activity content, and dismiss
 * removes it again; showAsDropDown does not dim.
 */
package com.zendeza.progress.base.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BasePopupWindow<T : ViewBinding>(context: Context) : PopupWindow() {
    val context: Context
    open val showDimBackground: Boolean = false
    open val popupWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open val popupHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open val isFocusablePopup: Boolean = true
    open val isOutsideTouchablePopup: Boolean = true
    open val dimAmount: Float = 0.5f
    private var dimView: View? = null
    private var _binding: T? = null

    val binding: T
        get() = _binding
            ?: throw IllegalStateException("Binding is only valid between show and dismiss.")

    /**
     * This block runs inside the base constructor, before any subclass property initializers, so
     * the subclass's own fields are not yet set when initView is called.
     */
    init {
        this.context = context

        // Inflate view and bind
        val inflater = LayoutInflater.from(context)
        _binding = createBindingByReflection(inflater)

        // Set content
        contentView = binding.root

        // Setup basic properties
        width = popupWidth
        height = popupHeight
        isFocusable = isFocusablePopup
        isOutsideTouchable = isOutsideTouchablePopup
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Subclass initialization hook
        initView()
    }

    /**
     * Subclasses should use [binding] in this method
     * to access views.
     */
    open fun initView() {
    }

    private fun applyDim(anchor: View?) {
        // Dimming needs an Activity context to reach the content frame; with any other context it
        // is skipped without notice.
        val activity = context as? Activity ?: return
        val content = activity.window.decorView
            .findViewById<ViewGroup?>(android.R.id.content) ?: return

        val dim = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Compute a translucent color based on dimAmount
            val alpha = (dimAmount.coerceIn(0f, 1f) * 255).toInt()
            // dimAmount is clamped to 0..1 and scaled to an alpha over black: 0.5 gives 127.5,
            // which truncates to 127.
            setBackgroundColor(Color.argb(alpha, 0, 0, 0))
            setOnClickListener {
                // A tap on the dim view closes the popup only when outside touches are enabled.
                if (isOutsideTouchable) dismiss()
            }
        }
        dimView = dim
        content.addView(dim)
    }

    private fun removeDim() {
        // Returns early when no dim view was added, so dismiss also works for popups shown without
        // dimming.
        val dim = dimView ?: return
        val activity = context as? Activity ?: return
        val content = activity.window.decorView
            .findViewById<ViewGroup?>(android.R.id.content) ?: return
        content.removeView(dim)
        dimView = null
    }

    override fun dismiss() {
        super.dismiss()
        // Removes the overlay that showAtLocation added, once the popup itself is gone.
        removeDim()
    }

    // 使用反射创建binding
    @Suppress("UNCHECKED_CAST")
    private fun createBindingByReflection(inflater: LayoutInflater): T {
        // 获取泛型T的实际类型
        val superclass = javaClass.genericSuperclass
        // Only the first type argument of the direct generic superclass is read, so the concrete
        // binding type must be given where a subclass extends BasePopupWindow directly; otherwise
        // this throws.
        val binding = (superclass as? ParameterizedType)?.let { parameterizedType ->
            parameterizedType.actualTypeArguments[0] as? Class<*>
        } ?: throw IllegalStateException("Cannot determine ViewBinding class")

        // 查找inflate方法
        val inflateMethod = binding.declaredMethods.firstOrNull { method ->
            method.name == "inflate" &&
                    method.parameterTypes.size == 1 &&
                    method.parameterTypes[0] == LayoutInflater::class.java
        } ?: throw IllegalStateException("No static inflate(LayoutInflater) method found in $binding")

        // inflate(LayoutInflater) is static on the binding class, so it is invoked with a null
        // receiver.
        return inflateMethod.invoke(null, inflater) as T
    }

    override fun showAsDropDown(anchor: View?) {
        updateSizeIfNeeded()
        super.showAsDropDown(anchor)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        updateSizeIfNeeded()
        super.showAsDropDown(anchor, xoff, yoff)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        updateSizeIfNeeded()
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        updateSizeIfNeeded()
        // The isShowing check stops a second call on an open popup from stacking another dim view.
        if (showDimBackground && !isShowing) {
            applyDim(parent)
        }
        super.showAtLocation(parent, gravity, x, y)
    }

    private fun updateSizeIfNeeded() {
        var changed = false
        // Width and height are re-applied before each show, so any change to them since
        // construction is reverted to the size properties; layout is requested only when a value
        // actually changed.
        if (this.width != popupWidth) {
            width = popupWidth
            changed = true
        }
        if (this.height != popupHeight) {
            height = popupHeight
            changed = true
        }
        if (changed) {
            contentView?.requestLayout()
        }
    }
}
