/*
 * Dispatches Binder transactions for a text recognizer. Code 1 lazily builds and initializes a
 * PipelineManager, code 2 stops and releases it, code 3 runs one image through the pipeline and
 * replies with a TextParcel, and code 4 is refused. The manager lives in the ThickTextRecognizer
 * subclass, so call 1 must come before call 3, which otherwise fails with RemoteException.
 * Recognition turns the pipeline's flat detection list into symbols, elements, lines and blocks in
 * four ordered passes linked by list indexes. Every exception leaves onTransact unchanged through
 * sneakyThrow.
 */
package app.proto;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.internal.firebase_auth_api.kc_2;
import com.google.android.gms.internal.mlkit_vision_face.ia_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.c_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkz;
import com.google.android.libraries.vision.visionkit.pipeline.alt.b_2;
import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import geometry.BoxUtils;
import imageutils.ImageConvertUtils;
import imageutils.ImageTransforms;
import ocrpipeline.PipelineConfig;
import ocrpipeline.PipelineManager;
import ocrpipeline.RecognitionResult;
import ocrpipeline.RecognitionResultValue;
import ocrpipeline.Status;
import ocrpipeline.StatusValue;
import ocrpipeline.TextJoiner;
import remoteobjects.WrappedObject;
import remoteobjects.WrappedObjects;
import results.PipelineOutput;
import thickclient.ThickTextRecognizer;
import transforms.TextGetters;

public abstract class TextRecognizerStub extends BaseStub implements ITextRecognizer {
    public TextRecognizerStub() {
        // Passes the interface descriptor string to BaseStub; clients talking to this stub use the
        // same descriptor.
        super("com.google.mlkit.vision.text.aidls.ITextRecognizer");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Any throwable from a branch is caught below and rethrown unchanged by sneakyThrow, so
        // checked exceptions such as RemoteException reach the caller without being declared.
        try {
            switch (code) {
                case 1: {
                    // The cast requires the runtime object to be a ThickTextRecognizer, which
                    // holds the manager, hint, label and directory fields read here.
                    ThickTextRecognizer wrapper = (ThickTextRecognizer) this;
                    // Setup runs only while no manager exists, so a repeated call 1 does nothing
                    // more; call 2 clears the field, and the next call 1 then builds a fresh
                    // manager.
                    if (wrapper.pipelineManager == null) {
                        System.loadLibrary("mlkit_google_ocr_pipeline");

                        String languageHint;
                        String hint = wrapper.languageHint;
                        // A null hint and an empty hint both become the empty string, so
                        // PipelineConfig always gets a non-null hint.
                        if (hint == null || hint.isEmpty()) {
                            languageHint = "";
                        } else {
                            languageHint = wrapper.languageHint;
                        }

                        String configLabel = wrapper.configLabel;
                        String modelsDir = wrapper.modelsDir;
                        // Default models path, replaced whenever modelsDir is non-null; an empty
                        // modelsDir is used as given.
                        String modelsPath = "mlkit-google-ocr-models";

                        // A null configLabel throws NullPointerException here, before any manager
                        // is created.
                        Objects.requireNonNull(configLabel, "Null configLabel");
                        if (modelsDir != null) {
                            modelsPath = modelsDir;
                        }
                        Objects.requireNonNull(languageHint, "Null languageHint");
                        PipelineConfig config = new PipelineConfig(
                                configLabel,
                                modelsPath,
                                languageHint);

                        // The manager is stored before initialize runs. If initialization fails
                        // the field stays set, so a later call 1 skips setup, while call 3 calls
                        // initialize again.
                        wrapper.pipelineManager = new PipelineManager(wrapper.context, config);

                        Status initStatus = wrapper.pipelineManager.initialize();

                        // A failed status is turned into its error object and thrown, so the reply
                        // gets no success marker.
                        if (!initStatus.isOk()) {
                            throw (Throwable) ((StatusValue) initStatus).error.zba();
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    ThickTextRecognizer wrapper = (ThickTextRecognizer) this;
                    // With no manager, closing only writes an empty reply.
                    PipelineManager manager = wrapper.pipelineManager;

                    if (manager != null) {
                        b_2 visionPipeline = manager.pipeline;

                        if (visionPipeline != null) {
                            // Only a started pipeline gets the checked stop. A zero handle c or a
                            // false return from stop throws IllegalStateException, which aborts
                            // the close before the manager is detached.
                            if (manager.started) {
                                long handle = visionPipeline.c;
                                if (handle == 0L) {
                                    throw new IllegalStateException("Pipeline has been closed or "
                                            + "was not initialized");
                                }
                                if (!visionPipeline.b.stop(handle)) {
                                    throw new IllegalStateException("Pipeline did not stop "
                                            + "successfully.");
                                }
                            }

                            b_2 closingPipeline = manager.pipeline;

                            // Release happens under the pipeline's lock. Zeroing c inside it means
                            // a second pass over the same object skips the stop and close calls.
                            synchronized (closingPipeline) {
                                long handle = closingPipeline.c;
                                if (handle != 0L) {
                                    closingPipeline.b.stop(handle);
                                    closingPipeline.b.close(closingPipeline.c, closingPipeline.d,
                                            closingPipeline.e, closingPipeline.f);
                                    closingPipeline.c = 0L;
                                    closingPipeline.b.a();
                                }
                            }

                            // The manager then loses its pipeline, is marked not started and
                            // first-run again, and is detached from the wrapper, so call 3 fails
                            // until call 1 runs.
                            manager.pipeline = null;
                        }

                        manager.started = false;
                        manager.firstRun = true;
                        wrapper.pipelineManager = null;
                    }

                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    // Arguments are read in the order the caller wrote them: the image binder
                    // first, then the metadata parcelable.
                    WrappedObject wrappedImage = WrappedObject.Stub.asInterface(data.readStrongBinder());
                    ImageMetadataParcel metadata =
                            (ImageMetadataParcel) ParcelUtils.readParcelable(data, ImageMetadataParcel.CREATOR);
                    ParcelUtils.enforceNoDataAvail(data);

                    PipelineManager manager = ((ThickTextRecognizer) this).pipelineManager;
                    // Without a prior call 1 there is no manager, and the call fails with
                    // RemoteException.
                    if (manager == null) {
                        throw new RemoteException("Process is started without initiation.");
                    }

                    // initialize is called on every recognition, not only at setup. A non-OK
                    // status skips image handling and becomes the result directly.
                    Status status = manager.initialize();
                    RecognitionResult result;

                    // The labelled block lets the MlKitException handler set an error result and
                    // jump past all output handling.
                    process:
                    {
                        if (!status.isOk()) {
                            result = RecognitionResult.ofStatus(status);
                        } else {
                            zbkk output;

                            try {
                                // The metadata format picks the branch, and the unwrapped object
                                // must be of the type that branch casts to, or the cast throws.
                                int format = metadata.format;

                                // Bitmap input
                                if (format == -1) {
                                    Bitmap bitmap = (Bitmap) WrappedObjects.unwrap(wrappedImage);

                                    Objects.requireNonNull(bitmap, "null reference");

                                    // A bitmap in any other config is copied to ARGB_8888 with the
                                    // same mutability, and the copy is what the pipeline sees.
                                    if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                                        String.valueOf(bitmap.getConfig());
                                        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, bitmap.isMutable());
                                    }

                                    b_2 visionPipeline = manager.pipeline;
                                    Objects.requireNonNull(visionPipeline, "null reference");
                                    // The timestamp is elapsedRealtime milliseconds times 1000, so
                                    // 1500 ms becomes 1500000. The rotation is passed on through
                                    // kc_2.o0.
                                    output = visionPipeline.c(
                                            SystemClock.elapsedRealtime() * 1000L,
                                            bitmap,
                                            kc_2.o0(metadata.rotation));
                                }

                                // YUV_420_888 media image
                                else if (format == 35) {
                                    Object image = WrappedObjects.unwrap(wrappedImage);

                                    Objects.requireNonNull(image, "null reference");

                                    // Planes are taken in order 0, 1, 2. Row strides come from
                                    // planes 0 and 1 and the pixel stride from plane 1 alone, so
                                    // plane 2's strides are never read.
                                    Image.Plane[] planes = ((Image) image).getPlanes();
                                    b_2 visionPipeline = manager.pipeline;
                                    Objects.requireNonNull(visionPipeline, "null reference");
                                    long timestamp = SystemClock.elapsedRealtime() * 1000L;
                                    Image.Plane yPlane = planes[0];
                                    Objects.requireNonNull(yPlane, "null reference");
                                    ByteBuffer yBuffer = yPlane.getBuffer();
                                    Image.Plane uPlane = planes[1];
                                    Objects.requireNonNull(uPlane, "null reference");
                                    ByteBuffer uBuffer = uPlane.getBuffer();
                                    Image.Plane vPlane = planes[2];
                                    Objects.requireNonNull(vPlane, "null reference");
                                    ByteBuffer vBuffer = vPlane.getBuffer();
                                    // Width and height come from the metadata, not from the Image.
                                    int width = metadata.width;
                                    int height = metadata.height;
                                    Image.Plane yStridePlane = planes[0];
                                    Objects.requireNonNull(yStridePlane, "null reference");
                                    int yRowStride = yStridePlane.getRowStride();
                                    Image.Plane uvStridePlane = planes[1];
                                    Objects.requireNonNull(uvStridePlane, "null reference");
                                    int uvRowStride = uvStridePlane.getRowStride();
                                    Image.Plane uvPixelPlane = planes[1];
                                    Objects.requireNonNull(uvPixelPlane, "null reference");
                                    output = visionPipeline.d(
                                            timestamp,
                                            yBuffer,
                                            uBuffer,
                                            vBuffer,
                                            width,
                                            height,
                                            yRowStride,
                                            uvRowStride,
                                            uvPixelPlane.getPixelStride(),
                                            kc_2.o0(metadata.rotation));
                                }

                                // NV21 buffer
                                else if (format == 17) {
                                    ByteBuffer buffer = (ByteBuffer) WrappedObjects.unwrap(wrappedImage);

                                    Objects.requireNonNull(buffer, "null reference");

                                    // The NV21 buffer goes through prepareNv21 and is paired with
                                    // the metadata by kc_2.n0 before the pipeline gets it.
                                    ByteBuffer prepared = ImageConvertUtils.prepareNv21(buffer);

                                    b_2 visionPipeline = manager.pipeline;
                                    Objects.requireNonNull(visionPipeline, "null reference");
                                    output = visionPipeline.a(kc_2.n0(prepared, metadata));
                                }

                                // YV12 buffer
                                else if (format == 842094169) {

                                    Object buffer = WrappedObjects.unwrap(wrappedImage);

                                    Objects.requireNonNull(buffer, "null reference");

                                    // YV12 input is converted to NV21 first, then takes the same
                                    // path as the NV21 branch.
                                    ByteBuffer converted = ImageConvertUtils.yv12ToNv21((ByteBuffer) buffer, true);
                                    b_2 visionPipeline = manager.pipeline;
                                    Objects.requireNonNull(visionPipeline, "null reference");
                                    output = visionPipeline.a(kc_2.n0(converted, metadata));
                                }

                                else {
                                    // Any other format raises MlKitException with code 3, which
                                    // the catch below turns into an error result.
                                    String message = "Unsupported image format: " + metadata.format;
                                    throw new MlKitException(message, 3);
                                }

                            } catch (MlKitException e) {
                                // The message is appended with no separator. Format 42, for
                                // example, gives "Failed to process input image.Unsupported image
                                // format: 42" under error code 2.
                                String message = "Failed to process input image.".concat(String.valueOf(e.getMessage()));
                                result = RecognitionResult.ofStatus(Status.error(2, new RemoteException(message)));
                                break process;
                            }

                            // When zbc() is false the output is not read, and the result is an
                            // error with code 3.
                            if (!output.zbc()) {
                                result = RecognitionResult.ofStatus(Status.error(3,
                                        new RemoteException("VisionKit pipeline returns empty result.")));
                            } else {
                                Object pipelineOutput = output.zba();

                                // The matrix, built from metadata width, height and rotation, is
                                // applied only when computing bounding rects. The corner points
                                // stored in each parcel stay as computed from the box.
                                Matrix matrix = ImageTransforms.INSTANCE.getTransformationMatrix(
                                        metadata.width,
                                        metadata.height,
                                        metadata.rotation);

                                // firstRun is read before it is cleared below. The first
                                // successful result after setup or close reports true, and later
                                // ones report false.
                                boolean firstRun = manager.firstRun;
                                Status okStatus = Status.ok();

                                List detections = ((PipelineOutput) pipelineOutput).getOcrResult().getDetectionsList();

                                // Each map keys a ListBuilder by a parent's position in the
                                // detections list. For detections [block, line with parent 0,
                                // element with parent 1, symbol with parent 2]: the symbol is
                                // keyed 2, the element at index 2 takes it and is keyed 1, the
                                // line at index 1 takes that and is keyed 0, and the block at
                                // index 0 takes the line.
                                HashMap elementsByParent = new HashMap<>();
                                HashMap symbolsByParent = new HashMap<>();
                                HashMap linesByParent = new HashMap<>();

                                // Symbols (level 6), grouped by the index of their element
                                for (Detection detection : (List<Detection>) detections) {
                                    // Symbols are collected first because the element pass reads
                                    // this map. A symbol whose parent index matches no element is
                                    // never read and does not appear in the output.
                                    if (detection.getLevel() == 6) {
                                        RotatedBox box = BoxUtils.toRotatedBox(detection.getBox());
                                        List points = BoxUtils.cornerPoints(box);
                                        String text = detection.getText();
                                        Rect rect = BoxUtils.boundingRect(points, matrix);
                                        float confidence = detection.getConfidence();
                                        float angle = box.getAngle();

                                        SymbolParcel symbol = new SymbolParcel(text, rect, points, confidence, angle);

                                        // A builder is created the first time a parent index
                                        // appears, and items join it in list order.
                                        Integer parent = detection.getParentIndex();
                                        ListBuilder builder;
                                        if (symbolsByParent.containsKey(parent)) {
                                            builder = (ListBuilder) symbolsByParent.get(parent);
                                        } else {
                                            builder = new ListBuilder();
                                            symbolsByParent.put(parent, builder);
                                        }

                                        Objects.requireNonNull(builder, "null reference");

                                        builder.add(symbol);
                                    }
                                }

                                // Elements (level 1), grouped by the index of their line
                                for (int i = 0; i < detections.size(); i++) {
                                    Detection detection = (Detection) detections.get(i);
                                    if (detection.getLevel() == 1) {
                                        RotatedBox box = BoxUtils.toRotatedBox(detection.getBox());
                                        List points = BoxUtils.cornerPoints(box);

                                        // The element's own list position i is the key its symbols
                                        // were grouped under. If there are none, zbkz.zbh()
                                        // supplies its symbol list.
                                        Integer index = i;
                                        zbkz symbols;
                                        if (symbolsByParent.containsKey(index)) {
                                            ListBuilder symbolBuilder = (ListBuilder) symbolsByParent.get(index);
                                            Objects.requireNonNull(symbolBuilder, "null reference");
                                            symbols = symbolBuilder.build();
                                        } else {
                                            symbols = zbkz.zbh();
                                        }

                                        String text = detection.getText();
                                        Rect rect = BoxUtils.boundingRect(points, matrix);
                                        String language = LanguageUtils.toLanguageTag(detection.getLanguage().getCode());
                                        float confidence = detection.getConfidence();
                                        float angle = box.getAngle();

                                        Objects.requireNonNull(symbols, "null reference");
                                        ElementParcel element = new ElementParcel(text, rect, points, language,
                                                confidence, angle, symbols);

                                        // Elements are grouped by their line's index. An element
                                        // whose parent is not a level-3 detection is never read
                                        // afterwards.
                                        Integer parent = detection.getParentIndex();
                                        ListBuilder builder;
                                        if (elementsByParent.containsKey(parent)) {
                                            builder = (ListBuilder) elementsByParent.get(parent);
                                        } else {
                                            builder = new ListBuilder();
                                            elementsByParent.put(parent, builder);
                                        }

                                        Objects.requireNonNull(builder, "null reference");

                                        builder.add(element);
                                    }
                                }

                                // Lines (level 3), grouped by the index of their block
                                for (int i = 0; i < detections.size(); i++) {
                                    Detection detection = (Detection) detections.get(i);
                                    if (detection.getLevel() == 3) {
                                        RotatedBox box = BoxUtils.toRotatedBox(detection.getBox());
                                        List points = BoxUtils.cornerPoints(box);

                                        // This is the same linking one level up: the line's
                                        // position i fetches its elements.
                                        Integer index = i;
                                        zbkz elements;
                                        if (elementsByParent.containsKey(index)) {
                                            ListBuilder elementBuilder = (ListBuilder) elementsByParent.get(index);
                                            Objects.requireNonNull(elementBuilder, "null reference");
                                            elements = elementBuilder.build();
                                        } else {
                                            elements = zbkz.zbh();
                                        }

                                        String text = detection.getText();
                                        Rect rect = BoxUtils.boundingRect(points, matrix);
                                        String language = LanguageUtils.toLanguageTag(detection.getLanguage().getCode());

                                        Objects.requireNonNull(elements, "null reference");
                                        float confidence = detection.getConfidence();
                                        float angle = box.getAngle();

                                        LineParcel line = new LineParcel(text, rect, points, language, elements,
                                                confidence, angle);

                                        // Lines are grouped by block index. Unlike the lower
                                        // levels, a group of lines with no matching block is not
                                        // lost but is handled after the block pass.
                                        Integer parent = detection.getParentIndex();
                                        ListBuilder builder;
                                        if (linesByParent.containsKey(parent)) {
                                            builder = (ListBuilder) linesByParent.get(parent);
                                        } else {
                                            builder = new ListBuilder();
                                            linesByParent.put(detection.getParentIndex(), builder);
                                        }

                                        Objects.requireNonNull(builder, "null reference");

                                        builder.add(line);
                                    }
                                }

                                // Blocks (level 4) with the lines that belong to them
                                ListBuilder blocks = new ListBuilder();
                                // Blocks are emitted in detection order, each taking its lines by
                                // its own index. A block with no lines keeps the zbkz.zbh() list.
                                for (int i = 0; i < detections.size(); i++) {
                                    Detection detection = (Detection) detections.get(i);
                                    if (detection.getLevel() == 4) {
                                        List points = BoxUtils.cornerPoints(BoxUtils.toRotatedBox(detection.getBox()));
                                        zbkz lines = zbkz.zbh();

                                        Integer index = i;
                                        if (linesByParent.containsKey(index)) {
                                            ListBuilder lineBuilder = (ListBuilder) linesByParent.get(index);
                                            Objects.requireNonNull(lineBuilder, "null reference");
                                            lines = lineBuilder.build();
                                            // Removing each claimed group leaves in linesByParent
                                            // only lines whose parent index matched no level-4
                                            // detection, which the next loop turns into blocks.
                                            linesByParent.remove(index);
                                        }

                                        // The block's text is built from its lines' text, joined
                                        // by TextJoiner.DEFAULT.
                                        String text = TextJoiner.DEFAULT.join(c_2.a(lines, TextGetters.LINE_TEXT));
                                        Rect rect = BoxUtils.boundingRect(points, matrix);
                                        String language = LanguageUtils.toLanguageTag(detection.getLanguage().getCode());

                                        Objects.requireNonNull(lines, "null reference");

                                        blocks.add(new TextBlockParcel(text, rect, points, language, lines));
                                    }
                                }

                                // Lines without a block become blocks of their own
                                for (ListBuilder remaining : (Collection<ListBuilder>) linesByParent.values()) {
                                    // Each leftover line becomes a block holding just that line,
                                    // with the line's text, box, corner points and language. These
                                    // blocks come after all level-4 blocks, in HashMap iteration
                                    // order.
                                    List orphanLines = remaining.build();
                                    int size = orphanLines.size();
                                    for (int i = 0; i < size; i++) {
                                        LineParcel line = (LineParcel) orphanLines.get(i);
                                        blocks.add(new TextBlockParcel(
                                                line.text,
                                                line.boundingBox,
                                                line.cornerPoints,
                                                line.recognizedLanguage,
                                                zbkz.zbi(line)));
                                    }
                                }

                                zbkz blockList = blocks.build();

                                // The full recognized text is joined from blockList with
                                // TextJoiner.DEFAULT.
                                String text = TextJoiner.DEFAULT.join(c_2.a(blockList, ia_2.l));

                                TextParcel textParcel = new TextParcel(text, blockList);

                                zbkz emptyList = zbkz.zbh();
                                // The result carries the OK status, an empty third list and the
                                // firstRun value captured before processing.
                                RecognitionResultValue value = new RecognitionResultValue(
                                        okStatus,
                                        textParcel,
                                        emptyList,
                                        firstRun);

                                // firstRun is cleared only after a successful result, so error
                                // results leave the next call still reporting a first run.
                                manager.firstRun = false;
                                result = value;
                            }
                        }
                    }

                    // Every path above assigns result, including the initialize and processing
                    // errors, and all of them are checked together here.
                    RecognitionResultValue resultValue = (RecognitionResultValue) result;

                    Status resultStatus = resultValue.status;

                    // A non-OK status is rethrown as its error object, so failures reach the
                    // caller as exceptions, never as a reply.
                    if (!resultStatus.isOk()) {
                        throw (Throwable) resultStatus.getError().zba();
                    }

                    TextParcel textParcel = resultValue.text;

                    reply.writeNoException();
                    // The 1 written before the parcel marks a non-null Parcelable, and flag 1 is
                    // Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                    reply.writeInt(1);
                    textParcel.writeToParcel(reply, 1);
                    return true;
                }
                case 4: {
                    // The arguments are read and the parcel checked just as in call 3, and then
                    // the call is refused with RemoteException.
                    WrappedObject.Stub.asInterface(data.readStrongBinder());
                    ImageMetadataParcel metadata =
                            (ImageMetadataParcel) ParcelUtils.readParcelable(data, ImageMetadataParcel.CREATOR);
                    ParcelUtils.enforceNoDataAvail(data);
                    throw new RemoteException("#recognizeBitmap should not be triggered from text thick client.");
                }
                default: {
                    // Unknown codes return false, so the transaction is reported as not handled.
                    return false;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is not checked at runtime and the original throwable is thrown
        // as it is. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
