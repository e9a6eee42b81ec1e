package com.ralvelor.smartcity.entity;

import java.io.Serializable;

/**
 * The user's current city for the home weather block (MainHomeFragment.currentCity). Nothing in
 * the app fills it yet, so it has no fields.
 */
public class CityLocationBean implements Serializable {
}
