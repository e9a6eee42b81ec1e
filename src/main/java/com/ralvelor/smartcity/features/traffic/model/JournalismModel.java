/*
 * Declares a model class that has no fields or methods.
 */
package com.ralvelor.smartcity.features.traffic.model;

public class JournalismModel {
}
