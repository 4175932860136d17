/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.ralnoria.common.data.event;

public class DelectSearchHistoryEvent {
}
