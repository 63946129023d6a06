/*
 * Declares a file-private border size constant of 5.0.
 */
package com.ralrator.mewconnect.feature.main.view

private const val BORDER_SIZE = 5.0f
