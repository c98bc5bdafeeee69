// Stand-in for SVGAPlayer's SVGAVideoEntity: the movie read from an SVGA file - its frame rate,
// frame count and view box (the sprites themselves are not kept: this stand-in draws nothing).
package com.opensource.svgaplayer

class SVGAVideoEntity(val fps: Int, val frames: Int, val videoWidth: Double, val videoHeight: Double)
