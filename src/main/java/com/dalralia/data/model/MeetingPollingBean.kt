/*
 * Carries a list of events together with a version string.
 */
package com.dalralia.data.model

data class MeetingPollingBean(val events: List<Event>, val version: String)
