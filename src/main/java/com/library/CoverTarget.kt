/*
 * Concrete EmptyFileTarget that loadCoverFromUrl hands to Glide as the target of the cover
 * download.
 */
package com.library

import app.imageload.EmptyFileTarget

class CoverTarget : EmptyFileTarget()
