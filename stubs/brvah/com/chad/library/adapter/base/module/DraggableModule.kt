// Stand-in for BRVAH v3's DraggableModule: an adapter that implements it gets drag-to-reorder
// (adapter.draggableModule).
package com.chad.library.adapter.base.module

interface DraggableModule
