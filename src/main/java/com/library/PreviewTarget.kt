/*
 * Gives thumbnail downloads a Glide file target, inheriting EmptyFileTarget unchanged.
 */
package com.library

import app.imageload.EmptyFileTarget

class PreviewTarget : EmptyFileTarget()
