/*
 * Tracks which XinYuan tab is shown: YES for goods, NO for wishes.
 */
package com.dravenex.fwd.activity;

enum ListStatus {
    YES, NO;

    private ListStatus() {
    }
}
