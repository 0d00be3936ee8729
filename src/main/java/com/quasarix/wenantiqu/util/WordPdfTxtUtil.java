package com.quasarix.wenantiqu.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the text of a shared file: plain text, PDF (pdfbox-android), Word 97-2003 .doc (Apache POI)
 * and .docx. Each reader returns "" when the file cannot be read.
 */
public class WordPdfTxtUtil {
    private static final String TAG = "WordPdfTxtUtil";
    /** The namespace of the w: elements of word/document.xml. */
    private static final String WORD_NS = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";

    /** Copies the Uri's content to localFileName in the app's files folder; the copy's path, or null. */
    public static String getPathFromInputStreamUri(Context context, Uri uri, String localFileName) {
        if (uri == null) {
            return null;
        }
        // pdfbox-android reads its font and glyph tables from the app's assets (see readPdfContent)
        PDFBoxResourceLoader.init(context);
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files folder is used instead.
        File folder = context.getExternalFilesDir(null);
        // A file already there under this name is overwritten.
        File target = new File(folder != null ? folder : context.getFilesDir(), localFileName);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // A null stream counts as a failed copy.
            if (in == null) {
                return null;
            }
            copy(in, out);
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The text of a plain text file, as UTF-8 (with or without BOM) or else GB18030 (GBK). */
    public static String readFileContent(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            byte[] data = bytes.toByteArray();
            try {
                // With REPORT, bad UTF-8 throws instead of turning into U+FFFD, so the GB18030
                // fallback below can be reached.
                String text = StandardCharsets.UTF_8.newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(data)).toString();
                // A byte-order mark decodes to a leading U+FEFF, which is dropped.
                return text.startsWith("\uFEFF") ? text.substring(1) : text;
            } catch (CharacterCodingException e) {
                // GB18030 covers GBK, so GBK files are read correctly here as well.
                return new String(data, Charset.forName("GB18030"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The text of a PDF, page after page. */
    public static String readPdfContent(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (!PDFBoxResourceLoader.isReady()) {
            // without its tables pdfbox would fail now and for the rest of the process
            Log.e(TAG, "PDFBoxResourceLoader.init(context) has not been called");
            return "";
        }
        try (PDDocument document = PDDocument.load(new File(path))) {
            return new PDFTextStripper().getText(document).trim();
        } catch (Throwable e) {
            // also the errors of a font table that could not be loaded
            e.printStackTrace();
            return "";
        }
    }

    /** The text of a Word 97-2003 document (.doc). */
    public static String readDoc(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The resources close in reverse order: the extractor first, then the stream.
        try (InputStream in = new FileInputStream(path); WordExtractor extractor = new WordExtractor(in)) {
            return extractor.getText().trim();
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The text of a Word document (.docx): the runs of word/document.xml, a line per paragraph. */
    public static String readDocx(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try (ZipFile zip = new ZipFile(path)) {
            ZipEntry entry = zip.getEntry("word/document.xml");
            if (entry == null) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            try (InputStream in = zip.getInputStream(entry)) {
                XmlPullParser parser = Xml.newPullParser();
                // This makes getNamespace return the w: URI. Without it, names keep their prefix
                // and none of the checks below would match.
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(in, "UTF-8");
                boolean inText = false;
                // Through inText, only the character data inside w:t is taken. Whitespace between
                // elements and the text of other elements are skipped.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    // with namespaces resolved, names are local: "t" is w:t
                    String name = WORD_NS.equals(parser.getNamespace()) ? parser.getName() : "";
                    if (event == XmlPullParser.START_TAG) {
                        if ("t".equals(name)) {
                            inText = true;
                        } else if ("tab".equals(name)) {
                            text.append('\t');
                        } else if ("br".equals(name) || "cr".equals(name)) {
                            text.append('\n');
                        }
                    } else if (event == XmlPullParser.END_TAG) {
                        if ("t".equals(name)) {
                            inText = false;
                        } else if ("p".equals(name)) {
                            text.append('\n');
                        }
                    } else if (event == XmlPullParser.TEXT && inText) {
                        text.append(parser.getText());
                    }
                }
            }
            return text.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies until read returns -1. Neither stream is closed here; the callers own them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
