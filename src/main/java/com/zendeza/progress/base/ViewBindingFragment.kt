/*
 * Base fragment that inflates its view binding by reflection and colors its views with the theme's
 * primary color. The binding exists only between onCreateView and onDestroyView, so the theme code
 * reads _binding null-safely. Colors arrive on each themeState change and on each resume, both
 * posted to the root view.
 */
package com.zendeza.progress.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.zendeza.base.ui.BaseFragment
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.theme.ThemeViewModelProviderHolder
import com.zendeza.progress.theme.ViewThemeUpdater
import java.lang.reflect.ParameterizedType

abstract class ViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    private var _binding: VB? = null
    val binding: VB get() = _binding!!

    override fun initObservers() {
        super.initObservers()
        // Observing with viewLifecycleOwner ties the observer to the view, so initObservers must
        // run only while the view exists.
        ThemeViewModelProviderHolder.get().themeState.observe(viewLifecycleOwner) { state ->
            _binding?.root?.apply {
                post {
                    ViewThemeUpdater.updateViewTree(this, state.primaryColor, true)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = inflater.createBindingByReflection(container)

        return binding.root
    }

    private fun LayoutInflater.createBindingByReflection(container: ViewGroup?): VB {
        // Calls the binding's static inflate(inflater, container, false): container supplies
        // layout params without attaching the root. The fragment must directly extend
        // ViewBindingFragment with a concrete binding type.
        return (this@ViewBindingFragment.javaClass
            .genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
            .let { it as Class<*> }
            .getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            .invoke(null, this, container, false) as VB
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // 获取当前主题色
        val currentPrimaryColor = ThemeViewModelProviderHolder.get().themeState.value?.primaryColor?.let {
            if (it != 0) it else ContextCompat.getColor(requireContext(), UserSp().getThemeColorRes())
        } ?: ContextCompat.getColor(requireContext(), UserSp().getThemeColorRes())

        // 应用到当前 Fragment
        _binding?.root?.apply {
            // A resolved color of 0 skips the update.
            if (currentPrimaryColor != 0) {
                post {
                    ViewThemeUpdater.updateViewTree(this, currentPrimaryColor, animate = false, forceUpdate = true)
                }
            }
        }
    }
}
