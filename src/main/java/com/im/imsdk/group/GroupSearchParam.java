/*
 * Serializable holder for a keyword list and a list of integer search fields; the field list
 * starts empty and is edited value by value through addSearchField and removeSearchField.
 */
package com.im.imsdk.group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupSearchParam implements Serializable {
  private List<String> keywordList;
  private List<Integer> searchFieldList = new ArrayList();

  public void addSearchField(int field) {
    this.searchFieldList.add(Integer.valueOf(field));
  }

  public List<String> getKeywordList() {
    return this.keywordList;
  }

  public List<Integer> getSearchFieldList() {
    return this.searchFieldList;
  }

  public void removeSearchField(int field) {
    // Boxing selects remove(Object), so removing 2 drops the first element equal to 2, not the
    // element at index 2; an absent value leaves the list unchanged.
    this.searchFieldList.remove(Integer.valueOf(field));
  }

  public void setKeywordList(List<String> keywordList) {
    this.keywordList = keywordList;
  }

  public void setSearchFieldList(List<Integer> searchFieldList) {
    this.searchFieldList = searchFieldList;
  }
}
