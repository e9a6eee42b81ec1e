/*
 * Declares an empty model class with no fields or methods.
 */
package com.ralvelor.smartcity.features.setting.model;

public class LoginHistoryModel {
}
