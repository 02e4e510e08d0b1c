package com.caltefen.ydgjapp.member;

/** Only named as a field type in NewMemberListActivity; MemberBean carries the sort letter. */
public class SortModel {
}
