/*
 * Declares two file-private string keys, one named scroll and one named position.
 */
package com.ralrator.mewconnect.feature.main.view.behavior

private const val EXTRA_SCROLL = "scroll"

private const val EXTRA_POSITION = "position"
