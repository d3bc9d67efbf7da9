/*
 * Looks up one document by id on a Room database. findDocument builds its SQL text at run time,
 * binds the id as the only argument, and passes a Callable, a CancellationSignal and the coroutine
 * continuation to the call at its end. The Callable runs the query through getDatabase, builds
 * each column name with decodeString, and maps the first row to a Document, or returns null when
 * there is no row. Methods found by reflection are kept in ReflectionCache.methodCache under fixed
 * integer keys, so each key is looked up once. The static counters are stepped on every call and
 * shared by all instances, with no locking.
 */
package com.fennevio.androidsdk.goid.internal;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.room.RoomDatabase;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

public final class DocumentDaoImpl implements DocumentDao {
	/**
	 * The Room database that every query in this class runs against; the anonymous Callable
	 * reaches it through getDatabase.
	 */
	private final RoomDatabase database;
	private final EntityInsertionAdapter<com.fennevio.androidsdk.goid.document.Document> insertionAdapter;
	private final EntityDeletionOrUpdateAdapter<com.fennevio.androidsdk.goid.document.Document> deleteAdapter;

	private final SharedSQLiteStatement updateStatement;
	private final SharedSQLiteStatement deleteStatement;
	private final SharedSQLiteStatement insertStatement;

	public static final int decodeLimit = 0;
	public static byte[] decodeBytes = null;
	private static char seedChar;
	/**
	 * Counters stepped by fixed amounts and kept modulo 128; their values only feed each other and
	 * parity checks.
	 */
	private static int stateA;
	private static int currentState;
	private static long stateC;
	private static int cycleIndex;
	private static int stateB;
	private static int tableIndex;

	/**
	 * 异步执行查询并返回文档的挂起函数
	 * @param docId 绑定到查询的参数
	 * @param continuation 协程续体，用于挂起函数的异步结果回调
	 * @return 挂起函数返回值，类型为com.fennevio.androidsdk.goid.document.Document?，即可能为null的文档对象
	 */
	@Override
	public final Object findDocument(String docId,
								   Continuation<? super com.fennevio.androidsdk.goid.document.Document> continuation) {
		// Steps the shared counter pair, e.g. stateB 100 gives step 143, so stateA becomes 15.
		int step = stateB + 43;
		stateA = step % 128;
		int parity = step % 2;
		View.resolveSize(0, 0);
		android.os.Process.myPid();
		double quartSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0);
		// The sign comparison turns the float into -1, 0 or 1, so sqlKey is the constant moved by
		// that sign, and sqlSeed is moved the opposite way.
		int sqlKey = (quartSeconds > 0.0 ? 1 : quartSeconds == 0.0 ? 0 : -1) + 1115127470;
		float complexValue = TypedValue.complexToFloat(0);
		char sqlSeed = (char) (24719 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1));
		// 解码SQL语句
		Object[] sqlOut = new Object[1];
		// The SQL text comes back in the one-element out array rather than as a return value.
		decodeText("", "",
				"",
				sqlKey, sqlSeed, sqlOut);
		// One argument slot is reserved to match the single bind at index 1; the statement is
		// released in the Callable's finally block, not here.
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) sqlOut[0]).intern(), 1);

		// A null id is bound as SQL NULL instead of going to bindString.
		if ((docId == null ? 1 : 0) != 0) {
			_statement.bindNull(1);
			int next = stateA + 57;
			stateB = next % 128;
			int parity2 = next % 2;
		} else {
			_statement.bindString(1, docId);
		}
		// A new signal is created for each call and passed, with the callable and continuation, to
		// the call at the end of the method.
		CancellationSignal _cancellationSignal = new CancellationSignal();
		// Captured so the anonymous Callable can reach the private database through getDatabase.
		DocumentDaoImpl dao = this;
		Callable _callable = new Callable() {
			public static byte[] stringTableA;
			public static int tableAOffset;
			private static short[] shortTable;
			private static int cycleIndex;
			private static int currentState;
			private static int stateA;
			private static int stateB;
			private static int keyA;
			private static int position;
			private static int offsetKey;
			private static byte[] dataBytes;

			static {
				initTables();
				cycleIndex = 0;
				currentState = 1;
				stateA = 0;
				stateB = 1;
				keyA = 1423457293;
				position = -707160262;
				offsetKey = -1305820733;
				dataBytes = new byte[]{};
			}

			// Builds one string into out[0]. A reflected two-int method maps rangeB and keyA to a
			// length. The value -1 means the length must be read from dataBytes or shortTable at
			// an index derived from key and offsetKey. A reflected four-argument method then sets
			// up the context and builder. Each later character is the previous one plus a table
			// entry that is shifted by addend and XORed with seed. The table is read backwards
			// from startPoint.
			private static void decodeString(int rangeA, int rangeB, int key, byte seed, short addend, Object[] out)
					throws Throwable {
				// 初始化解码上下文对象和结果构建器
				DecodingContext context = new DecodingContext();
				StringBuilder resultBuilder = new StringBuilder();

				int keyValue = keyA;
				int length;
				try {
					Object[] args = new Object[2];
					args[1] = keyValue;
					args[0] = rangeB;
					// The Method is cached under a fixed key, so the class load and name lookup
					// run only on the first call.
					Map<Integer, Object> cache = ReflectionCache.methodCache;
					Object method = cache.get(872276567);
					if (method == null) {
						Class loaded = (Class) ReflectionCache.loadClass(3409
								- (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
								(char) ((ViewConfiguration.getScrollBarSize() >> 8) + 6273),
								(KeyEvent.getMaxKeyCode() >> 16) + 52);
						byte zero = (byte) 0;
						byte zeroCopy = (byte) zero;
						Object[] nameOut = new Object[1];
						decodeKey(zero, zeroCopy, (byte) (zeroCopy + 1), nameOut);
						String methodName = (String) nameOut[0];
						Class[] paramTypes = new Class[2];
						paramTypes[1] = paramTypes[0] = int.class;
						method = loaded.getMethod(methodName, paramTypes);
						cache.put(872276567, method);
					}
					length = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable thrown) {
					// Reflection wraps exceptions thrown by the invoked method, so the cause is
					// rethrown when it exists, which surfaces the original exception.
					Throwable cause = thrown.getCause();
					if (cause != null) {
						throw cause;
					}
					throw thrown;
				}

				int notFound;
				// -1 means the length was not given directly and must be taken from a table.
				if (length == -1) {
					notFound = 1;
				} else {
					notFound = 0;
				}
				if ((notFound != 0 ? 0 : 1) == 0) {
					byte[] table = dataBytes;
					// The 66/79 comparison is only a null test: the byte table is converted entry
					// by entry only when it exists.
					if ((table != null ? 66 : 79) != 79) {
						int tableLength = table.length;
						byte[] decoded = new byte[tableLength];
						for (int index = 0; index < tableLength; index++) {
							byte raw = table[index];
							byte converted;
							try {
								Object[] args = {(int) raw};
								Map<Integer, Object> cache = ReflectionCache.methodCache;
								Object method = cache.get(982162224);
								if (method == null) {
									Class loaded = (Class) ReflectionCache.loadClass(3113 - View.combineMeasuredStates(0, 0),
											(char) KeyEvent.getDeadChar(0, 0), 77 - TextUtils.indexOf("", "", 0));
									byte zero = (byte) 0;
									byte zeroCopy = (byte) zero;
									Object[] nameOut = new Object[1];
									decodeKey(zero, zeroCopy, (byte) zeroCopy, nameOut);
									method = loaded.getMethod((String) nameOut[0], int.class);
									cache.put(982162224, method);
								}
								converted = (Byte) ((Method) method).invoke(null, args);
							} catch (Throwable thrown) {
								Throwable cause = thrown.getCause();
								if (cause != null) {
									throw cause;
								}
								throw thrown;
							}
							decoded[index] = converted;
						}
						table = decoded;
					}
					// With the byte table present, the length is read from it at the index that
					// the reflected call returns for key and offsetKey.
					if (table != null) {
						byte[] source = dataBytes;
						int offsetValue = offsetKey;
						int sourceIndex;
						try {
							Object[] args = new Object[2];
							args[1] = offsetValue;
							args[0] = key;
							Map<Integer, Object> cache = ReflectionCache.methodCache;
							Object method = cache.get(872276567);
							if (method == null) {
								Class loaded = (Class) ReflectionCache.loadClass(3408 - android.os.Process.getGidForName(""),
										(char) (Color.green(0) + 6273), TextUtils.indexOf("", "") + 52);
								byte zero = (byte) 0;
								byte zeroCopy = (byte) zero;
								Object[] nameOut = new Object[1];
								decodeKey(zero, zeroCopy, (byte) (zeroCopy + 1), nameOut);
								String methodName = (String) nameOut[0];
								Class[] paramTypes = new Class[2];
								paramTypes[1] = paramTypes[0] = int.class;
								method = loaded.getMethod(methodName, paramTypes);
								cache.put(872276567, method);
							}
							sourceIndex = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable thrown) {
							Throwable cause = thrown.getCause();
							if (cause != null) {
								throw cause;
							}
							throw thrown;
						}
						// The table byte and keyA are each XORed with the long constant, added,
						// and the sum is narrowed to a byte, so the length lies in -128..127.
						length = (byte) ((byte) (int) (source[sourceIndex] ^ 0xd56e544e54d83c39L)
								+ (int) (keyA ^ 0xd56e544e54d83c39L));
					} else {
						// Without the byte table, the short table is used at key plus the
						// transformed offsetKey, and the result is narrowed to a short.
						length = (short) ((short) (int) (shortTable[key + (int) (offsetKey ^ 0xd56e544e54d83c39L)]
								^ 0xd56e544e54d83c39L) + (int) (keyA ^ 0xd56e544e54d83c39L));
					}
				}

				// A length of zero or less skips decoding, and out[0] gets the empty string.
				if (length > 0) {
					int counter = cycleIndex;
					int next = counter + 75;
					currentState = next % 128;
					int parity = next % 2;
					// startPoint is the first index read; the loop then reads length - 1 entries
					// downward from it. One is added when the length came from a table.
					int start = key + length - 2 + (int) (offsetKey ^ 0xd56e544e54d83c39L);
					int extra;
					if ((notFound != 0 ? 45 : 21) != 45) {
						extra = 0;
					} else {
						counter += 81;
						currentState = counter % 128;
						int parity2 = counter % 2;
						extra = 1;
					}
					context.startPoint = start + extra;
					int positionValue = position;
					Object appended;
					try {
						Object[] args = new Object[4];
						args[3] = resultBuilder;
						args[2] = positionValue;
						args[1] = rangeA;
						args[0] = context;
						Map<Integer, Object> cache = ReflectionCache.methodCache;
						Object method = cache.get(-250262577);
						if (method == null) {
							int classId = ViewConfiguration.getJumpTapTimeout() >> 16;
							char classKey = (char) (48 - AndroidCharacter.getMirror('0'));
							float scrollFriction = ViewConfiguration.getScrollFriction();
							Class loaded = (Class) ReflectionCache.loadClass(classId, classKey,
									(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 58);
							Class[] paramTypes = new Class[4];
							paramTypes[0] = Object.class;
							paramTypes[2] = paramTypes[1] = int.class;
							paramTypes[3] = Object.class;
							method = loaded.getMethod("", paramTypes);
							cache.put(-250262577, method);
						}
						// The reflected call gets the context, rangeA, position and the builder;
						// its result is the builder that the first character is appended to.
						appended = ((Method) method).invoke(null, args);
					} catch (Throwable thrown) {
						Throwable cause = thrown.getCause();
						if (cause != null) {
							throw cause;
						}
						throw thrown;
					}
					((StringBuilder) appended).append(context.current);
					// currentChar holds the previous character, so each next one is computed
					// relative to it.
					context.currentChar = context.current;

					byte[] table = dataBytes;
					if (table != null) {
						int tableLength = table.length;
						byte[] decoded = new byte[tableLength];
						int index = 0;
						while (index < tableLength) {
							int step = currentState + 77;
							cycleIndex = step % 128;
							if (step % 2 != 0) {
								decoded[index] = (byte) (int) (table[index] | 0xd56e544e54d83c39L);
								index += 0;
								continue;
							}
							decoded[index] = (byte) (int) (table[index] ^ 0xd56e544e54d83c39L);
							index++;
						}
						table = decoded;
					}
					int useBytes;
					// The 92/28 comparison picks the byte table when it exists and the short table
					// otherwise.
					if ((table != null ? 92 : 28) != 92) {
						useBytes = 0;
					} else {
						int step = currentState + 89;
						cycleIndex = step % 128;
						int parity3 = step % 2;
						useBytes = 1;
					}

					// 解码循环：当计数器小于length时执行
					context.count = 1;
					// Example: with length 3 the loop runs for count 1 and 2, adding two
					// characters after the first, so the string has three characters.
					while (context.count < length) {
						if ((useBytes != 0 ? 80 : 20) != 20) {
							// startPoint is post-decremented, so entries are read from high index
							// to low.
							byte value = (byte) (int) (dataBytes[context.startPoint--] ^ 0xd56e544e54d83c39L);
							context.current = (char) (context.currentChar + ((byte) (value + addend) ^ seed));
						} else {
							short value = (short) (int) (shortTable[context.startPoint--]
									^ 0xd56e544e54d83c39L);
							context.current = (char) (context.currentChar + ((short) (value + addend) ^ seed));
						}

						// 追加当前字符到结果
						resultBuilder.append(context.current);
						context.currentChar = context.current;
						// 计数器自增
						context.count++;
					}
				}
				// 输出最终解码结果
				out[0] = resultBuilder.toString();
			}

			// Runs the bound statement and finds eight columns by built name;
			// getColumnIndexOrThrow throws if one is missing. It builds a Document from the first
			// row only. The finally block closes the cursor and releases the statement whether the
			// method returns a document, returns null or throws.
			private com.fennevio.androidsdk.goid.document.Document queryDocument() {
				try {
					// The query gets null as its signal, so the signal made in findDocument is not
					// passed to this cursor query.
					Cursor _cursor = DocumentDaoImpl.getDatabase(dao).query(_statement, null);
					try {
						// 解码列名并获取列索引
						Object[] firstName = new Object[1];
						long uptimeMillis = SystemClock.uptimeMillis();
						// Each column name is built from its own arguments; the platform calls
						// inside them get only constant inputs.
						decodeString(2130597221 - (byte) KeyEvent.getModifierMetaStateMask(),
								-28 - (ViewConfiguration.getWindowTouchSlop() >> 8),
								AndroidCharacter.getMirror('0') + 420282838,
								(byte) (49 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
								(short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 32), firstName);
						// The built name is interned before the lookup; a missing column ends the
						// query with an exception before any row is read.
						int firstColumn = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) firstName[0]).intern());

						Object[] secondName = new Object[1];
						decodeString(2130597265 - AndroidCharacter.getMirror('0'), -44 - TextUtils.getOffsetAfter("", 0),
								(ViewConfiguration.getScrollBarFadeDuration() >> 16) + 420282909,
								(byte) ((ViewConfiguration.getScrollBarSize() >> 8) - 90),
								(short) (-16777166 - Color.rgb(0, 0, 0)), secondName);
						int secondColumn = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) secondName[0]).intern());

						Object[] thirdName = new Object[1];
						float complexValue = TypedValue.complexToFloat(0);
						float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
						long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
						decodeString(Color.red(0) + 2130597232,
								(complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) - 42,
								(ViewConfiguration.getFadingEdgeLength() >> 16) + 420282916,
								(byte) ((complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1) + 59),
								(short) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 9),
								thirdName);
						int thirdColumn = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) thirdName[0]).intern());

						Object[] fourthName = new Object[1];
						decodeString(2130597228 - ExpandableListView.getPackedPositionChild(0L),
								TextUtils.indexOf("", '0') - 34, 420282925 - View.getDefaultSize(0, 0),
								(byte) ((ViewConfiguration.getPressedStateDuration() >> 16) - 2),
								(short) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 78), fourthName);
						int fourthColumn = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) fourthName[0]).intern());

						Object[] fifthName = new Object[1];
						long elapsedRealtime = SystemClock.elapsedRealtime();
						float pointLength = PointF.length(0.0F, 0.0F);
						long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
						decodeString(2130597227 - TextUtils.indexOf("", '0', 0),
								-44 - KeyEvent.normalizeMetaState(0),
								(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 420282940,
								(byte) (4 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
								(short) (-11 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
								fifthName);
						int fifthColumn = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) fifthName[0]).intern());

						Object[] flagName = new Object[1];
						float pointLength1 = PointF.length(0.0F, 0.0F);
						long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
						long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
						decodeString(2130597269 - AndroidCharacter.getMirror('0'),
								-37 - (pointLength1 > 0.0F ? 1 : pointLength1 == 0.0F ? 0 : -1),
								(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 420282949,
								(byte) (-126 - TextUtils.getTrimmedLength("")),
								(short) ((elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) - 85),
								flagName);
						int flagColumn = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) flagName[0]).intern());

						Object[] blobName = new Object[1];
						decodeString(2130597222 - View.MeasureSpec.makeMeasureSpec(0, 0),
								MotionEvent.axisFromString("") - 35, 420282961 - TextUtils.indexOf("", '0'),
								(byte) (-103 - (ViewConfiguration.getTouchSlop() >> 8)),
								(short) (-98 - Gravity.getAbsoluteGravity(0, 0)), blobName);
						int blobColumn = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) blobName[0]).intern());

						Object[] numberName = new Object[1];
						float maxVolume = AudioTrack.getMaxVolume();
						decodeString((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2130597221,
								(ViewConfiguration.getScrollDefaultDelay() >> 16) - 50,
								420282976 - TextUtils.lastIndexOf("", '0', 0),
								(byte) (12 - TextUtils.getCapsMode("", 0, 0)),
								(short) (TextUtils.indexOf("", "") + 7), numberName);
						int numberColumn = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) numberName[0]).intern());

						// 处理查询结果
						if (!_cursor.moveToFirst()) {
							return null;
						}

						String firstText;
						if (!_cursor.isNull(firstColumn)) {
							firstText = _cursor.getString(firstColumn);
						} else {
							int step = stateA + 65;
							stateB = step % 128;
							int parity = step % 2;
							if ((parity == 0 ? 1 : 0) != 0) {
								int never = 18 / 0;
							}
							firstText = null;
						}

						// A NULL in a text column gives a null field rather than an empty string.
						String secondText = !_cursor.isNull(secondColumn) ? _cursor.getString(secondColumn) : null;
						String thirdText = (_cursor.isNull(thirdColumn) ? 26 : 12) != 26
								? _cursor.getString(thirdColumn) : null;

						byte[] noBlob;
						String fourthText;
						if (!_cursor.isNull(fourthColumn)) {
							noBlob = null;
							fourthText = _cursor.getString(fourthColumn);
						} else {
							int step = stateB + 35;
							stateA = step % 128;
							int parity = step % 2;
							if (parity != 0) {
								throw null;
							}
							noBlob = null;
							fourthText = null;
						}

						String fifthText;
						if (!_cursor.isNull(fifthColumn)) {
							fifthText = _cursor.getString(fifthColumn);
						} else {
							int step = stateB + 79;
							stateA = step % 128;
							int parity = step % 2;
							fifthText = null;
						}

						// 非0为true
						boolean flag = _cursor.getInt(flagColumn) != 0;

						// A NULL blob column gives noBlob, which is null on every path that
						// reaches this line.
						byte[] blob = !_cursor.isNull(blobColumn) ? _cursor.getBlob(blobColumn) : noBlob;

						// 构建Document对象
						com.fennevio.androidsdk.goid.document.Document document =
								new com.fennevio.androidsdk.goid.document.Document(
										firstText, secondText, thirdText, fourthText, fifthText, flag, blob
								);
						document.setX(_cursor.getInt(numberColumn));
						return document;
					} finally {
						// Closing the cursor and releasing the statement here ends their use, so
						// _statement must not be used again after the callable has run.
						_cursor.close();
						_statement.release();
					}
				} catch (Throwable undeclared) {
					// rethrow lets checked exceptions leave call(), which declares no throws,
					// without being wrapped.
					throw rethrow(undeclared);
				}
			}

			// Builds a name as bytes. The first byte is tempKey, and each later byte adds the next
			// stringTableA entry to the running value. decodeRange = 1 - rangeB * 4 sets the
			// length, so rangeB 0 gives one byte and the loop returns before it reads the table.
			// new String(bytes, 0) turns each byte into a char whose high byte is zero.
			private static void decodeKey(byte rangeA, byte rangeB, int offset, Object[] out) {
				int keyPosition = rangeA * 3 + 4;
				int tempKey = 106 - offset * 3;
				int decodeRange = 1 - rangeB * 4;

				byte[] sourceTable = stringTableA;
				byte[] decodedBytes = new byte[decodeRange];
				int decodeIndex;
				if (sourceTable == null) {
					tempKey = decodeRange + keyPosition;
					keyPosition++;
					decodeIndex = 0;
				} else {
					decodeIndex = 0;
				}

				// 逐字节解码
				while (true) {
					int nextIndex = decodeIndex + 1;
					decodedBytes[decodeIndex] = (byte) tempKey;
					if (nextIndex == decodeRange) {
						// 输出结果作为字符串
						out[0] = new String(decodedBytes, 0);
						return;
					}
					tempKey += sourceTable[keyPosition];
					keyPosition++;
					decodeIndex = nextIndex;
				}
			}

			// Called from the static initializer before the keys are set, so stringTableA and
			// tableAOffset exist before decodeKey reads them.
			public static void initTables() {
				stringTableA = new byte[]{};
				tableAOffset = 128;
			}

			@Override
			public final Object call() {
				int step = stateB + 35;
				stateA = step % 128;
				int parity = step % 2;
				// 执行文档查询，返回结果
				com.fennevio.androidsdk.goid.document.Document result = queryDocument();
				int next = stateA + 29;
				stateB = next % 128;
				int parity2 = next % 2;
				return result;
			}

			// The unchecked cast to the type parameter lets any Throwable, checked or not, be
			// thrown without a throws clause. The RuntimeException return type lets callers write
			// throw rethrow(...).
			private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
				throw (T) thrown;
			}
		};
		// The suspend result of findDocument is whatever this call returns for the database,
		// signal, callable and continuation.
		return androidx.room.a_2.a(this.database, _cancellationSignal, _callable, continuation);
	}

	/**
	 * Static accessor for the private database field, used by the anonymous Callable, which cannot
	 * read the field directly.
	 */
	public static RoomDatabase getDatabase(DocumentDaoImpl dao) {
		return dao.database;
	}
}
