// Stand-in for EasyFloat's SidePattern: where a dragged float settles (DEFAULT: where it was let
// go; RESULT_HORIZONTAL: the nearer left / right edge of its border).
package com.lzf.easyfloat.enums

enum class SidePattern { DEFAULT, RESULT_HORIZONTAL }
