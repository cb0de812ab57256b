package com.zendeza.progress.bean

/**
 * The server's answer to the join-QQ-group query: a JSON array of groups, each a key and value
 * that MyUtils.joinQQGroup joins into the group's link.
 */
class JoinGroupBean : ArrayList<JoinGroup>()
