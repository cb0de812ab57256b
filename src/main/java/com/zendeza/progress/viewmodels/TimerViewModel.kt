/*
 * Binds BaseViewModel to TimerRepository and declares no fields or methods.
 */
package com.zendeza.progress.viewmodels

import com.zendeza.progress.base.BaseViewModel
import com.zendeza.progress.repository.TimerRepository

class TimerViewModel : BaseViewModel<TimerRepository>()
