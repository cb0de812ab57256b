/*
 * Binds BaseViewModel to MainRepository and adds no members of its own.
 */
package com.zendeza.progress.viewmodels

import com.zendeza.progress.base.BaseViewModel
import com.zendeza.progress.repository.MainRepository

class MainViewModel : BaseViewModel<MainRepository>()
