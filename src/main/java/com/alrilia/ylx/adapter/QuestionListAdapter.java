/*
 * Declares a class with no members.
 */
package com.alrilia.ylx.adapter;

public class QuestionListAdapter {
}
