/*
 * Declares an empty class with no fields or methods.
 */
package com.evvitra.english.bangla.dictionary;

public class Help {

}
