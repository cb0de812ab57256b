/*
 * Marker type extending IUIIntent for MVI; it adds no members.
 */
package com.zendeza.base.mvi

interface MviIntent : IUIIntent
