/*
 * Holds the full name string of the C2D_MESSAGE permission.
 */
package com.mitaria.spanish.flashcards;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.mitaria.spanish.flashcards.permission.C2D_MESSAGE";
	}
}
