/*
 * Immutable record of a user's profile fields, role, and access and refresh tokens.
 */
package com.zendeza.progress.ui.login

data class LoginBean(
    val avatar: String,
    val bound: Int,
    val email: String,
    val id: String,
    val name: String,
    val refreshToken: String,
    val role: Int,
    val token: String,
)
