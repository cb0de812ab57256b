package com.zendeza.progress.utilities

// syncStatus values of the synced tables, as TaskDao's SQL reads and writes them: pending rows are
// '1' and '2', markAll*ForResync writes '1', the timestamp repair writes '2' for rows the server
// already holds, and '11'/'12' are the rows being uploaded. A synced row holds its upload time.
const val INSERT_NO_SYNC = "1"
const val UPDATE_NO_SYNC = "2"
const val INSERT_UPLOADING = "11"
const val UPDATE_UPLOADING = "12"
