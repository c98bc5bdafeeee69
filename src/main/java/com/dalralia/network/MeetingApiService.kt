package com.dalralia.network

/**
 * The meeting API on the meeting base URL, built once on first use (NetworkApiKt).
 */
val meetingApiService: ApiService
    get() = NetworkApiKt.getMeetingApiService()
