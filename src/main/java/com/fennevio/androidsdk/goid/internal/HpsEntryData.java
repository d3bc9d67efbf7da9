/*
 * Keeps a two-level ordered map from HPS ID to entry ID to raw bytes, answers lookups on it and
 * turns it into a CBOR map of maps whose leaf values are tag-24 byte strings. The nested Builder
 * fills its own map the same way: putEntry creates an inner map on first use of an HPS ID, and
 * putBooleanEntry first runs a check through reflectively resolved members, reports when two of
 * its results differ, and then stores an encoded boolean. The Builder's static initialiser fills
 * three byte tables and a character table, which its private helpers read to rebuild class, method
 * and field names at run time. Lookups by an unknown ID throw IllegalArgumentException instead of
 * returning null.
 */
package com.fennevio.androidsdk.goid.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.builder.MapBuilder;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Tag;
import co.nstant.in.cbor.model.UnicodeString;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HpsEntryData {
	/**
	 * Outer keys are HPS IDs and inner keys are entry IDs; LinkedHashMap keeps insertion order,
	 * which fixes the order of the ID lists and of the CBOR maps.
	 */
	public LinkedHashMap<String, LinkedHashMap<String, byte[]>> entries;

	// The byte parameter is not used; it only tells this constructor apart.
	public HpsEntryData(LinkedHashMap entries, byte marker) {
		// The raw LinkedHashMap goes to the typed constructor unchecked, so wrongly typed contents
		// only fail later, when a key or value is cast.
		this(entries);
	}

	public HpsEntryData() {
		// Starting with an empty map lets the getters and toDataItem run at once; they then return
		// empty lists or an empty CBOR map.
		entries = new LinkedHashMap<String, LinkedHashMap<String, byte[]>>();
	}

	public HpsEntryData(LinkedHashMap<String, LinkedHashMap<String, byte[]>> entries) {
		// The given map is stored, not copied, so later changes by the caller show up here; a null
		// map makes every method throw NullPointerException.
		this.entries = entries;
	}

	public final List<String> getHpsIds() {
		// The result is a new list, so changing it leaves the stored map alone; its order is the
		// insertion order of the HPS IDs.
		final List<String> hpsIds = new ArrayList<String>();
		for (String id : this.entries.keySet()) {
			hpsIds.add(id);
		}
		return hpsIds;
	}
	public final List<String> getEntryIds(String hpsId) {
		LinkedHashMap<String, byte[]> hpsEntries = this.entries.get(hpsId);
		// An ID that is missing, or that is mapped to null, throws with the ID as the message.
		if (hpsEntries == null) {
			throw new IllegalArgumentException("" + hpsId + "");
		}
		final List<String> entryIds = new ArrayList<String>();
		for (String id : hpsEntries.keySet()) {
			entryIds.add(id);
		}
		return entryIds;
	}

	/**
	 * Returns the data in raw format.
	 * @param hpsId The HPS ID.
	 * @param entryId The entry ID.
	 * @return The entry data in raw format.
	 */
	public final byte[] getEntryData(String hpsId, String entryId) {
		LinkedHashMap<String, byte[]> hpsEntries = this.entries.get(hpsId);
		if (hpsEntries == null) {
			throw new IllegalArgumentException("" + hpsId + "");
		}
		// The second lookup runs only once the HPS ID is known, so the exception message tells
		// which of the two keys was missing.
		byte[] entryData = hpsEntries.get(entryId);
		if (entryData == null) {
			throw new IllegalArgumentException("" + entryId + "");
		}
		// The stored array itself is returned, so writing into it changes the stored entry.
		return entryData;
	}

	/**
	 * For example, {"a": {"x": bytes}} becomes a CBOR map with key "a" whose value is a map from
	 * the text "x" to a tag-24 byte string of those bytes.
	 */
	public final DataItem toDataItem() {
		final CborBuilder cb = new CborBuilder();
		final MapBuilder<CborBuilder> mapBuilder = cb.addMap();
		for (String hpsId : entries.keySet()) {
			// Each HPS ID gets a nested map builder, and all of its entries are put there before
			// the next ID is handled.
			final MapBuilder<MapBuilder<CborBuilder>> hpsMapBuilder = mapBuilder
					.putMap(hpsId);
			LinkedHashMap<String, byte[]> hpsEntries = entries.get(hpsId);
			for (String entryId : hpsEntries.keySet()) {
				byte[] entryData = hpsEntries.get(entryId);
				DataItem entryItem = new ByteString(entryData);
				// Tag 24: the byte string holds an encoded CBOR data item.
				entryItem.setTag(new Tag(24L));
				hpsMapBuilder.put(new UnicodeString(entryId), entryItem);
			}
		}
		// build() returns a list of top-level items; the one map added above is the first of them.
		return cb.build().get(0);
	}

	public static final class Builder {
		/**
		 * Read by buildNameA and by putBooleanEntry, which take key bytes from fixed indexes in
		 * it.
		 */
		public static byte[] tableA = null;

		public static int tableAOffset;

		public static byte[] tableD = null;

		public static int tableDOffset;

		public static byte[] tableG = null;

		public static int tableGOffset;

		/**
		 * Turned into tableWidth in decrypt by the same reflective char mapping that is applied to
		 * charTable.
		 */
		private static char fallbackChar;

		/**
		 * Each char goes through the reflective mapping before use; decrypt reads the result as
		 * rows of tableWidth chars.
		 */
		private static char[] charTable;

		public LinkedHashMap<String, LinkedHashMap<String, byte[]>> entries = new LinkedHashMap<String, LinkedHashMap<String, byte[]>>();

		static {
			// A static initialiser runs once, on class initialisation, so the tables and chars are
			// set before any Builder method can read them.
			initTableG();
			initTableD();
			initTableA();
			fallbackChar = '\uef21';
			charTable = new char[] {};
		}

		// Decodes a string pairwise through the substitution table and writes it to out[0].
		private static void decrypt(byte shift, String encoded, int length, Object[] out) {
			try {
				// A null input leaves raw null, so any later read of raw throws
				// NullPointerException.
				char[] raw = encoded != null ? encoded.toCharArray() : null;
				DecodeState state = new DecodeState();
				char[] table = charTable;
				int index = 0;
				if (table != null) {
					int tableLength = table.length;
					char[] mappedTable = new char[tableLength];
					for (; index < tableLength; index++) {
						char tableChar = table[index];
						char mappedChar;
						try {
							Object[] args = {(int) tableChar};
							Map<Integer, Object> cache = ReflectionCache.memberCache;
							// Resolved members are kept in ReflectionCache.memberCache under fixed
							// keys, so each lookup by reflection happens once; later calls reuse
							// the cached Method.
							Object method = cache.get(1476511218);
							if (method == null) {
								method = ((Class) ReflectionCache.resolve(TextUtils.indexOf("", "") + 4063,
										(char) (TextUtils.lastIndexOf("", '0', 0) + 23932),
										62 - ExpandableListView.getPackedPositionGroup(0L))).getMethod("", int.class);
								cache.put(1476511218, method);
							}
							mappedChar = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
						mappedTable[index] = mappedChar;
					}
					table = mappedTable;
				}
				char fallback = fallbackChar;
				char tableWidth;
				try {
					Object[] args = {(int) fallback};
					Map<Integer, Object> cache = ReflectionCache.memberCache;
					Object method = cache.get(1476511218);
					if (method == null) {
						method = ((Class) ReflectionCache.resolve((ViewConfiguration.getPressedStateDuration() >> 16) + 4063,
								(char) (View.getDefaultSize(0, 0) + 23931), 62 - Color.red(0)))
								.getMethod("", int.class);
						cache.put(1476511218, method);
					}
					tableWidth = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// Output has exactly length chars, whatever the input's length.
				char[] decoded = new char[length];
				int pairedLength;
				// An odd length decodes its last char alone by subtracting shift; with length 5,
				// pairedLength is 4 and decoded[4] = raw[4] - shift.
				if (length % 2 != 0) {
					pairedLength = length - 1;
					decoded[pairedLength] = (char) (raw[pairedLength] - shift);
				} else {
					pairedLength = length;
				}
				if (pairedLength > 1) {
					int position = 0;
					while (true) {
						// The helpers read and write the same DecodeState, so its index, chars,
						// rows and columns carry each pair's position between the calls below.
						state.index = position;
						int current = state.index;
						if (current >= pairedLength) {
							break;
						}
						char first = raw[current];
						state.first = first;
						char second = raw[current + 1];
						state.second = second;
						// Two equal chars are not looked up in the table; each is just lowered by
						// shift.
						if (first == second) {
							decoded[current] = (char) (first - shift);
							current++;
							decoded[current] = (char) (second - shift);
						} else {
							Map<Integer, Object> cache;
							int located;
							try {
								Object[] args = new Object[13];
								args[12] = state;
								args[11] = (int) tableWidth;
								args[10] = state;
								args[9] = state;
								args[8] = (int) tableWidth;
								args[7] = state;
								args[6] = state;
								args[5] = (int) tableWidth;
								args[4] = state;
								args[3] = state;
								args[2] = (int) tableWidth;
								args[1] = state;
								args[0] = state;
								cache = ReflectionCache.memberCache;
								Object method = cache.get(-1683347179);
								if (method == null) {
									Class helperClass = (Class) ReflectionCache.resolve(4651 - View.resolveSizeAndState(0, 0, 0),
											(char) (41563 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
											(ViewConfiguration.getScrollDefaultDelay() >> 16) + 56);
									Class[] types = new Class[13];
									types[0] = Object.class;
									types[1] = Object.class;
									Class<Integer> intType = int.class;
									types[2] = intType;
									types[3] = Object.class;
									types[4] = Object.class;
									types[5] = intType;
									types[6] = Object.class;
									types[7] = Object.class;
									types[8] = intType;
									types[9] = Object.class;
									types[10] = Object.class;
									types[11] = intType;
									types[12] = Object.class;
									method = helperClass.getMethod("", types);
									cache.put(-1683347179, method);
								}
								// The helper gets the state and the width; its result is compared
								// with state.columnA, and the rows and columns it leaves in state
								// are read below.
								located = (Integer) ((Method) method).invoke(null, args);
							} catch (Throwable e) {
								Throwable cause = e.getCause();
								if (cause != null) {
									throw cause;
								}
								throw e;
							}
							int columnA = state.columnA;
							// When the result equals columnA, a second helper gives the first
							// char's index and the second char is taken at rowB * tableWidth +
							// columnA.
							if (located == columnA) {
								int sourceIndex;
								try {
									Object[] args = new Object[11];
									args[10] = state;
									args[9] = (int) tableWidth;
									args[8] = state;
									args[7] = (int) tableWidth;
									args[6] = (int) tableWidth;
									args[5] = state;
									args[4] = state;
									args[3] = (int) tableWidth;
									args[2] = (int) tableWidth;
									args[1] = state;
									args[0] = state;
									Object method = cache.get(1253598667);
									if (method == null) {
										Class helperClass = (Class) ReflectionCache.resolve(1415
												- (ViewConfiguration.getDoubleTapTimeout() >> 16),
												(char) (ViewConfiguration.getJumpTapTimeout() >> 16),
												57 - Color.argb(0, 0, 0, 0));
										// The method name is rebuilt from tableG only when the
										// member is not cached yet.
										byte nameKey = (byte) (tableG[1] - 1);
										Object[] nameOut = new Object[1];
										buildNameG(nameKey, nameKey, nameKey, nameOut);
										String methodName = (String) nameOut[0];
										Class[] types = new Class[11];
										types[0] = Object.class;
										types[1] = Object.class;
										Class<Integer> intType = int.class;
										types[2] = intType;
										types[3] = intType;
										types[4] = Object.class;
										types[5] = Object.class;
										types[6] = intType;
										types[7] = intType;
										types[8] = Object.class;
										types[9] = intType;
										types[10] = Object.class;
										method = helperClass.getMethod(methodName, types);
										cache.put(1253598667, method);
									}
									sourceIndex = (Integer) ((Method) method).invoke(null, args);
								} catch (Throwable e) {
									Throwable cause = e.getCause();
									if (cause != null) {
										throw cause;
									}
									throw e;
								}
								// Table positions are row * tableWidth + column; with width 8, row
								// 2 and column 3 the index is 19.
								int secondIndex = state.rowB * tableWidth + state.columnA;
								int pairIndex = state.index;
								decoded[pairIndex] = table[sourceIndex];
								decoded[pairIndex + 1] = table[secondIndex];
							} else {
								int rowA = state.rowA;
								int rowB = state.rowB;
								if (rowA == rowB) {
									// In one row, each column is replaced by ModularMath.add of it
									// with tableWidth and 1, and written back into state before
									// indexing.
									int shiftedColumnB = state.columnB = ModularMath.add(state.columnB, tableWidth, 1, tableWidth);
									int shiftedColumnA = state.columnA = ModularMath.add(columnA, tableWidth, 1, tableWidth);
									int pairIndex = state.index;
									decoded[pairIndex] = table[rowA * tableWidth + shiftedColumnB];
									decoded[pairIndex + 1] = table[rowB * tableWidth + shiftedColumnA];
								} else {
									// Otherwise the first char comes from rowA and columnA and the
									// second from rowB and columnB.
									int secondIndex = rowB * tableWidth + state.columnB;
									int pairIndex = state.index;
									decoded[pairIndex] = table[rowA * tableWidth + columnA];
									decoded[pairIndex + 1] = table[secondIndex];
								}
							}
						}
						// The next pair starts two places after state.index, so the loop ends once
						// that passes pairedLength.
						position = state.index + 2;
					}
				}
				for (int i = 0; i < length; i++) {
					// Every char, the odd tail included, is XORed with the same constant after the
					// pairs are decoded.
					decoded[i] ^= 0x359a;
				}
				out[0] = new String(decoded);
			} catch (Throwable e) {
				// Checked exceptions from reflection leave without being wrapped or declared.
				throw sneakyThrow(e);
			}
		}

		public final Builder putEntry(String hpsId,
				String entryId, byte[] data) {
			// A new HPS ID gets its inner map here; a repeated entry ID replaces the earlier
			// bytes.
			LinkedHashMap<String, byte[]> hpsEntries = entries.get(hpsId);
			if (hpsEntries == null) {
				hpsEntries = new LinkedHashMap<String, byte[]>();
				entries.put(hpsId, hpsEntries);
			}
			hpsEntries.put(entryId, data);
			// Returning this lets calls be chained, e.g. putEntry("a", "x", b1).putEntry("a", "y",
			// b2) puts two entries under "a".
			return this;
		}

		// Runs a cached environment check (refreshed when stale), reports a mismatch, then stores the value.
		public final Builder putBooleanEntry(String hpsId,
				String entryId, boolean mandatory) {
			try {
				Object[] checkValues;
				// break refresh jumps to the fresh check at the end of that block; break resolved
				// skips the rest and uses checkValues as they are.
				resolved: {
					byte[] table;
					refresh: {
						try {
							float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
							Class storeClass = (Class) ReflectionCache.resolve((fraction > 0.0F ? 1
									: fraction == 0.0F ? 0 : -1) + 625,
									(char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
									(ViewConfiguration.getJumpTapTimeout() >> 16) + 69);
							table = tableA;
							byte lengthKey = (byte) (table[21] - 1);
							byte startKey = table[18];
							byte indexKey = (byte) -table[38];
							Object[] nameOut = new Object[1];
							buildNameA(lengthKey, startKey, indexKey, nameOut);
							// A stored time of -1 marks that no check has been stored yet, which
							// forces a fresh check.
							long lastCheckTime = storeClass.getField((String) nameOut[0]).getLong(null);
							if (lastCheckTime == -1L) {
								break refresh;
							}
							byte classKey = (byte) (114 - android.os.Process.getGidForName(""));
							int classNameLength = 21 - TextUtils.lastIndexOf("", '0', 0, 0);
							Object[] classOut = new Object[1];
							decrypt(classKey, "",
									classNameLength, classOut);
							Class<?> clockClass = Class.forName((String) classOut[0]);
							byte methodKey = (byte) (Color.red(0) + 43);
							long threadTime = SystemClock.currentThreadTimeMillis();
							int methodNameLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 14;
							Object[] methodOut = new Object[1];
							decrypt(methodKey, "", methodNameLength, methodOut);
							// A fresh check also runs when the stored time plus 1992 is below the
							// clock value read by reflection; otherwise the stored results are
							// reused.
							if (lastCheckTime + 1992L < ((Long) clockClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
								break refresh;
							}
						} catch (Exception e) {
							// Any failure while reading the stored time or the clock becomes a
							// plain RuntimeException without the cause.
							throw new RuntimeException();
						}
						long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
						long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
						Class storeClass = (Class) ReflectionCache.resolve((packedPosition < 0L ? -1
								: packedPosition == 0L ? 0 : 1) + 625,
								(char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
								69 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
						byte lengthKey = (byte) (table[0] + 1);
						byte startKey = table[41];
						byte indexKey = table[10];
						Object[] nameOut = new Object[1];
						buildNameA(lengthKey, startKey, indexKey, nameOut);
						// Reuse path: the array left by the last fresh check is read from its
						// static field.
						checkValues = (Object[]) storeClass.getField((String) nameOut[0]).get(null);
						break resolved;
					}
					// Fresh path: a static method found by reflection supplies a Context, and its
					// application context is used.
					byte classKey = (byte) (AndroidCharacter.getMirror('0') - 12);
					long elapsedRealtime = SystemClock.elapsedRealtime();
					int classNameLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 25;
					Object[] classOut = new Object[1];
					decrypt(classKey, "",
							classNameLength, classOut);
					Class<?> contextSource = Class.forName((String) classOut[0]);
					byte methodKey = (byte) (96 - (android.os.Process.myTid() >> 22));
					long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
					int methodNameLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 18;
					Object[] methodOut = new Object[1];
					decrypt(methodKey, "",
							methodNameLength, methodOut);
					Context context = (Context) contextSource.getMethod((String) methodOut[0]).invoke(null, null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					// Without a context, no check is run and the value is stored at once.
					if (context == null) {
						return putEntry(hpsId, entryId, BooleanEncoding.encode(mandatory));
					}
					// A null hpsId passes a length of 0.
					int hpsIdLength = hpsId != null ? hpsId.length() : 0;
					Map<Integer, Object> cache;
					Object callback;
					try {
						Object[] args = {-256755070};
						cache = ReflectionCache.memberCache;
						Object constructor = cache.get(599443363);
						if (constructor == null) {
							constructor = ((Class) ReflectionCache.resolve(572 - Color.argb(0, 0, 0, 0),
									(char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
									AndroidCharacter.getMirror('0') + 5)).getDeclaredConstructor(int.class);
							cache.put(599443363, constructor);
						}
						// The callback object is made with an int argument and is passed as the
						// last argument of the check below.
						callback = ((Constructor) constructor).newInstance(args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					try {
						Object[] args = new Object[4];
						args[3] = callback;
						args[2] = 0;
						args[1] = hpsIdLength;
						args[0] = context;
						Object method = cache.get(1786321484);
						if (method == null) {
							Class checkerClass = (Class) ReflectionCache.resolve(625
									- (ViewConfiguration.getJumpTapTimeout() >> 16), (char) View.MeasureSpec.getMode(0),
									TextUtils.lastIndexOf("", '0') + 70);
							byte nameKey = table[8];
							Object[] nameOut = new Object[1];
							buildNameA(nameKey, nameKey, nameKey, nameOut);
							String methodName = (String) nameOut[0];
							Class[] types = new Class[4];
							types[0] = Context.class;
							types[2] = types[1] = int.class;
							types[3] = (Class) ReflectionCache.resolve(TextUtils.indexOf("", '0', 0) + 1004,
									(char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 42585),
									80 - TextUtils.indexOf("", "", 0));
							method = checkerClass.getMethod(methodName, types);
							cache.put(1786321484, method);
						}
						// The check gets the context, the HPS ID length, 0 and the callback, and
						// returns the array whose first two items are compared below.
						checkValues = (Object[]) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					long cpuTime = android.os.Process.getElapsedCpuTime();
					Class storeClass = (Class) ReflectionCache.resolve((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)
							+ 624, (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
							View.MeasureSpec.makeMeasureSpec(0, 0) + 69);
					byte valuesLengthKey = (byte) (table[0] + 1);
					byte valuesStartKey = table[41];
					byte valuesIndexKey = table[10];
					Object[] valuesNameOut = new Object[1];
					buildNameA(valuesLengthKey, valuesStartKey, valuesIndexKey, valuesNameOut);
					// The new results and the current clock value are stored in static fields, so
					// calls within the time window above reuse them.
					storeClass.getField((String) valuesNameOut[0]).set(null, checkValues);
					long now;
					try {
						byte clockClassKey = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) + 115);
						int clockClassNameLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 22;
						Object[] clockClassOut = new Object[1];
						decrypt(clockClassKey, "",
								clockClassNameLength, clockClassOut);
						Class<?> clockClass = Class.forName((String) clockClassOut[0]);
						byte clockMethodKey = (byte) (91 - AndroidCharacter.getMirror('0'));
						long cpuTimeNow = android.os.Process.getElapsedCpuTime();
						int clockMethodNameLength = (cpuTimeNow < 0L ? -1 : cpuTimeNow == 0L ? 0 : 1) + 14;
						Object[] clockMethodOut = new Object[1];
						decrypt(clockMethodKey, "", clockMethodNameLength, clockMethodOut);
						now = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long checkTime = now;
					int timeStoreId = -16776591 - Color.rgb(0, 0, 0);
					float pointLength = PointF.length(0.0F, 0.0F);
					float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
					Class timeStoreClass = (Class) ReflectionCache.resolve(timeStoreId, (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
							(fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 69);
					byte timeLengthKey = (byte) (table[21] - 1);
					byte timeStartKey = table[18];
					byte timeIndexKey = (byte) -table[38];
					Object[] timeNameOut = new Object[1];
					buildNameA(timeLengthKey, timeStartKey, timeIndexKey, timeNameOut);
					timeStoreClass.getField((String) timeNameOut[0]).set(null, checkTime);
				}
				// Item 1 holds the expected value and item 0 the actual one, each in the first
				// slot of an int array.
				int expected = ((int[]) checkValues[1])[0];
				int actual = ((int[]) checkValues[0])[0];
				if (actual != expected) {
					// A mismatch is sent as a MismatchReport to a static method that takes a
					// CheckReport; the value is then stored either way.
					MismatchReport report = new MismatchReport(actual, expected, 2);
					try {
						Object[] args = {report};
						byte[] nameTable = tableD;
						byte classKey = nameTable[40];
						byte classLengthKey = nameTable[16];
						Object[] classOut = new Object[1];
						buildNameD(classKey, classLengthKey, classLengthKey, classOut);
						Class<?> reporter = Class.forName((String) classOut[0]);
						byte methodKey = nameTable[16];
						byte methodLengthKey = nameTable[40];
						Object[] methodOut = new Object[1];
						buildNameD(methodKey, methodLengthKey, methodLengthKey, methodOut);
						reporter.getMethod((String) methodOut[0], CheckReport.class).invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
				}
				return putEntry(hpsId, entryId, BooleanEncoding.encode(mandatory));
			} catch (Throwable e) {
				// Every throwable from the steps above leaves unchanged through sneakyThrow.
				throw sneakyThrow(e);
			}
		}

		// Builds a name from tableA and writes it to out[0].
		private static void buildNameA(short length, short start, int position, Object[] out) {
			byte[] source = tableA;
			// The first byte is 115 - 2 * start, and there are length + 4 bytes.
			int value = 115 - start * 2;
			int nameLength = length + 4;
			// Reading starts at index 39 - 5 * position, since the index is raised before each
			// read.
			int sourceIndex = 38 - position * 5;
			byte[] name = new byte[nameLength];
			int last = nameLength - 1;
			int index;
			if (source == null) {
				index = 0;
				value = value + -last + 7;
			} else {
				index = 0;
			}
			while (true) {
				name[index] = (byte) value;
				int next = index + 1;
				if (index == last) {
					// new String(bytes, 0) makes each byte a char with a zero high byte.
					out[0] = new String(name, 0);
					return;
				}
				sourceIndex++;
				byte delta = source[sourceIndex];
				index = next;
				// Each next byte is the previous value minus the table byte plus 7, so a table
				// byte of 3 raises the value by 4.
				value = value + -delta + 7;
			}
		}

		// Builds a name from tableD and writes it to out[0].
		private static void buildNameD(short length, byte start, int position, Object[] out) {
			// The first byte is 45 + 54 * position, and there are 64 - 33 * length bytes; with
			// length 1 that is 31.
			int value = position * 54 + 45;
			byte[] source = tableD;
			int nameLength = 64 - length * 33;
			int sourceIndex = start * 30 + 4;
			byte[] name = new byte[nameLength];
			int index = -1;
			int last = nameLength - 1;
			if (source == null) {
				int nextSourceIndex = sourceIndex;
				nextSourceIndex++;
				index = -1;
				value = value + sourceIndex + 3;
				sourceIndex = nextSourceIndex;
			}
			while (true) {
				index++;
				name[index] = (byte) value;
				if (index == last) {
					out[0] = new String(name, 0);
					return;
				}
				// Each next byte is the previous value plus the table byte plus 3, read from index
				// 4 + 30 * start onward.
				byte delta = source[sourceIndex];
				sourceIndex++;
				value = value + delta + 3;
			}
		}

		// Builds a name from tableG and writes it to out[0].
		private static void buildNameG(byte position, byte length, int start, Object[] out) {
			int sourceIndex = 4 - position * 3;
			// There are 2 * length + 1 bytes; the first is 99 + 4 * start, and each next adds a
			// table byte read from index 4 - 3 * position onward.
			int nameLength = length * 2 + 1;
			byte[] source = tableG;
			int value = start * 4 + 99;
			byte[] name = new byte[nameLength];
			int index;
			if (source == null) {
				sourceIndex++;
				index = 0;
				value = nameLength + value;
			} else {
				index = 0;
			}
			while (true) {
				int next = index + 1;
				name[index] = (byte) value;
				if (next == nameLength) {
					out[0] = new String(name, 0);
					return;
				}
				byte delta = source[sourceIndex];
				sourceIndex++;
				index = next;
				value = delta + value;
			}
		}

		public static void initTableA() {
			// Public and static, so calling this again resets the table and its offset for every
			// later name build.
			tableA = new byte[]{};
			tableAOffset = 56;
		}

		public static void initTableD() {
			tableD = new byte[]{};
			tableDOffset = 139;
		}

		public static void initTableG() {
			tableG = new byte[]{};
			tableGOffset = 57;
		}

		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
			// The cast to T is erased, so the throwable is thrown as it is; the RuntimeException
			// return type lets callers write throw sneakyThrow(e) so the compiler sees the branch
			// end.
			throw (T) t;
		}
	}
}
