/*
 * A marker interface with no members, implemented by RecommendationMessage.
 */
package com.vv51.mvbox.society.editor_recommendation;

public interface RecommendationItem {
}
