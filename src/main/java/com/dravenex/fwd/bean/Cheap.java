/*
 * Element type of IndexVo's cheap list; it declares no fields.
 */
package com.dravenex.fwd.bean;

public class Cheap {
}
