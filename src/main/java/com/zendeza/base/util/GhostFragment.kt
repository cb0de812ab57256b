package com.zendeza.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * A view-less fragment that [ActivityMessenger] adds to relay one startActivityForResult: it
 * starts the intent when attached and hands a RESULT_OK result to the callback.
 */
class GhostFragment : Fragment() {

    private var requestCode = -1
    private var intent: Intent? = null
    private var callback: ((Intent) -> Unit)? = null

    fun init(requestCode: Int, intent: Intent, callback: (Intent) -> Unit) {
        this.requestCode = requestCode
        this.intent = intent
        this.callback = callback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Started once: the intent is dropped after launching.
        intent?.let {
            intent = null
            @Suppress("DEPRECATION")
            startActivityForResult(it, requestCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != this.requestCode) return
        if (resultCode == Activity.RESULT_OK) {
            // The callback removes this fragment.
            callback?.invoke(data ?: Intent())
        } else {
            // No result to hand on: the fragment removes itself.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }
}
