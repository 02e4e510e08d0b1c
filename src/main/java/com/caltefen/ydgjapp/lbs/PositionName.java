package com.caltefen.ydgjapp.lbs;

/** Only named as a field type in LBSHelper, which keeps its results in LBSHelper.Loc. */
public class PositionName {
}
