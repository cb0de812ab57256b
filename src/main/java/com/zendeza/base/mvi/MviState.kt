/*
 * Marker type extending IState; it inherits the canSendOnPause default.
 */
package com.zendeza.base.mvi

interface MviState : IState
