/*
 * Declares an ApiRepository subclass with no members, constructor parameters or state.
 */
package com.zendeza.progress.repository

import com.zendeza.progress.base.ApiRepository

class TimerRepository : ApiRepository() {

}
