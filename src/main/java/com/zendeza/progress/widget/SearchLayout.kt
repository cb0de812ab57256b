/*
 * Wraps an input field with clear and cancel buttons and tracks one search session through
 * isSearching. Focus, a tap on the input, startSearch and requestSearchFocus all go through
 * beginSearch, which starts the session once and reports it. The text watcher reports text only
 * during a session. cancelSearch ends the session, clearing text and focus in an order that keeps
 * either from producing callbacks.
 */
package com.zendeza.progress.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.zendeza.progress.R
import com.zendeza.progress.databinding.SearchLayoutBinding

/**
 * 搜索栏：输入框 + 清除按钮 + 取消按钮。
 * 进入搜索（startSearch，或输入框获得焦点）时回调 onClick，搜索中每次文字变化回调 onEditChange，
 * 点取消（或调用 cancelSearch）退出搜索、清空文字、收起键盘并回调 onCancel。
 */
class SearchLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * onClick comes once per session. onEditChange carries the whole current text after each
     * change, including an empty string after the clear button. onCancel comes after cancelSearch
     * has reset the state.
     */
    interface OnSearchListener {
        fun onClick()

        fun onEditChange(keywords: String)

        fun onCancel()
    }

    private val binding = SearchLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var onSearchListener: OnSearchListener? = null

    /**
     * Only beginSearch sets this and only cancelSearch clears it; it gates both onClick and
     * onEditChange.
     */
    var isSearching = false
        private set

    /**
     * True while cancelSearch clears the focus, which the framework may hand straight back to the
     * input; that focus must not restart the search.
     */
    private var isCancelling = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchLayout)
        with(binding.editText) {
            typedArray.getString(R.styleable.SearchLayout_sh_hint)?.let { hint = it }
            // Each attribute is applied only when present, so the input's own layout values stay
            // as defaults.
            if (typedArray.hasValue(R.styleable.SearchLayout_sh_text_color)) {
                setTextColor(typedArray.getColor(R.styleable.SearchLayout_sh_text_color, 0))
            }
            if (typedArray.hasValue(R.styleable.SearchLayout_sh_text_color_hint)) {
                setHintTextColor(typedArray.getColor(R.styleable.SearchLayout_sh_text_color_hint, 0))
            }
            if (typedArray.hasValue(R.styleable.SearchLayout_sh_text_size)) {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    typedArray.getDimension(R.styleable.SearchLayout_sh_text_size, 0f)
                )
            }
            val leftIcon = typedArray.getDrawable(R.styleable.SearchLayout_sh_drawable_left_icon)
            if (leftIcon != null) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(leftIcon, null, null, null)
            }
            compoundDrawablePadding =
                typedArray.getDimensionPixelSize(R.styleable.SearchLayout_sh_drawable_padding, compoundDrawablePadding)
            // Single line and the search action are the defaults when the layout sets neither.
            isSingleLine = typedArray.getBoolean(R.styleable.SearchLayout_sh_single_line, true)
            imeOptions = typedArray.getInt(R.styleable.SearchLayout_sh_imeOption, EditorInfo.IME_ACTION_SEARCH)
            // A resource id of 0 means none was given, and the field's background stays unchanged.
            val textBackground = typedArray.getResourceId(R.styleable.SearchLayout_sh_text_background, 0)
            if (textBackground != 0) {
                binding.constraintLayout.setBackgroundResource(textBackground)
            }
        }
        // The inflated layout already has layout params, because it was inflated into this view,
        // so its height can be written here.
        if (typedArray.hasValue(R.styleable.SearchLayout_sh_height)) {
            binding.constraintLayout.layoutParams.height =
                typedArray.getDimensionPixelSize(R.styleable.SearchLayout_sh_height, 0)
        }
        with(binding.tvCancel) {
            typedArray.getString(R.styleable.SearchLayout_sh_button_empty_txt)?.let { text = it }
            if (typedArray.hasValue(R.styleable.SearchLayout_sh_button_color)) {
                setTextColor(typedArray.getColor(R.styleable.SearchLayout_sh_button_color, 0))
            }
            if (typedArray.hasValue(R.styleable.SearchLayout_sh_button_text_size)) {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    typedArray.getDimension(R.styleable.SearchLayout_sh_button_text_size, 0f)
                )
            }
            if (typedArray.hasValue(R.styleable.SearchLayout_sh_button_width)) {
                layoutParams.width = typedArray.getDimensionPixelSize(R.styleable.SearchLayout_sh_button_width, 0)
            }
        }
        typedArray.recycle()

        // Hidden at the start because the text is empty; afterTextChanged shows it again once text
        // is typed.
        binding.ivClear.visibility = View.GONE
        // Clearing passes through the text watcher, so an active search also receives onEditChange
        // with an empty string, and the button hides itself.
        binding.ivClear.setOnClickListener { binding.editText.setText("") }
        binding.tvCancel.setOnClickListener { cancelSearch() }
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !isCancelling) beginSearch()
        }
        // A tap on the input that already holds the focus brings no focus change, so it starts the search here.
        binding.editText.setOnClickListener { beginSearch() }
        binding.editText.setOnEditorActionListener { _, _, _ ->
            // The results follow the text as it is typed, so the action key only closes the keyboard.
            hideKeyboard()
            true
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val keywords = s?.toString() ?: ""
                binding.ivClear.visibility = if (keywords.isEmpty()) View.GONE else View.VISIBLE
                // Text cleared by cancelSearch arrives after isSearching is false and is not reported.
                if (isSearching) {
                    onSearchListener?.onEditChange(keywords)
                }
            }
        })
    }

    fun setOnSearchListener(listener: OnSearchListener?) {
        onSearchListener = listener
    }

    /**
     * 进入搜索并让输入框获得焦点、弹出键盘。
     */
    fun startSearch() {
        // beginSearch runs first so onClick fires before the keyboard is requested; the second
        // beginSearch inside requestSearchFocus then returns early.
        beginSearch()
        requestSearchFocus()
    }

    /**
     * 让输入框获得焦点并弹出键盘；若还没在搜索，获得焦点即进入搜索。
     */
    fun requestSearchFocus() {
        // If this moves the focus, the focus listener calls beginSearch at once.
        binding.editText.requestFocus()
        // The input may already hold the focus, in which case no focus change reports it.
        if (binding.editText.hasFocus()) beginSearch()
        // A null service leaves the keyboard hidden without failing.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 退出搜索：清空文字、收起键盘，回调 onCancel。
     */
    fun cancelSearch() {
        // isSearching drops first so the setText below is not reported through onEditChange.
        // isCancelling covers only clearFocus, so any later focus starts a new search. onCancel
        // comes last, when both flags are already reset.
        isSearching = false
        isCancelling = true
        binding.editText.setText("")
        binding.editText.clearFocus()
        isCancelling = false
        hideKeyboard()
        onSearchListener?.onCancel()
    }

    /**
     * Calls made while a session is active do nothing, so focus and a tap together still give one
     * onClick.
     */
    private fun beginSearch() {
        if (isSearching) return
        isSearching = true
        onSearchListener?.onClick()
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.editText.windowToken, 0)
    }
}
