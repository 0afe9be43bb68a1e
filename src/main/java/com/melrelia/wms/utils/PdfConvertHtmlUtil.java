/*
 * Turns a PDF into one self-contained HTML page. pdfStreamToPng renders every page with PDFBox and
 * stacks the pages into one image, bufferedImageToBase64 encodes that image as PNG Base64, and
 * createHtmlByBase64 writes an HTML file that embeds it as a data URI. Chained in that order, they
 * convert a PDF stream into an HTML file; the class holds no state.
 */
package com.melrelia.wms.utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * PDF 转 HTML：把 PDF 各页渲染成一张 PNG，再以 Base64 内嵌进 HTML 文件。
 * I/O failures are thrown as UncheckedIOException.
 */
public final class PdfConvertHtmlUtil {

    /**
     * Render resolution; 144 dpi keeps printed text sharp at twice the screen size.
     */
    private static final float DPI = 144f;

    private PdfConvertHtmlUtil() {
    }

    /**
     * 读取 PDF 流，将所有页自上而下拼成一张图片
     */
    public static BufferedImage pdfStreamToPng(InputStream inputStream) {
        // try-with-resources closes the PDFBox document on every exit, including when rendering
        // throws.
        try (PDDocument document = PDDocument.load(inputStream)) {
            PDFRenderer renderer = new PDFRenderer(document);
            List<BufferedImage> pages = new ArrayList<>();
            int width = 0;
            int height = 0;
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                // Renders at 144 dpi, twice the 72-per-inch page units; e.g. an A4 page of 595 by
                // 842 points gives about 1190 by 1684 pixels.
                BufferedImage page = renderer.renderImageWithDPI(i, DPI, ImageType.RGB);
                pages.add(page);
                width = Math.max(width, page.getWidth());
                // The canvas gets the widest page's width and the summed heights; e.g. pages 1684
                // and 1190 pixels high give 2874.
                height += page.getHeight();
            }
            // Math.max keeps a PDF with no pages from requesting a zero-size image, which
            // BufferedImage rejects; such a PDF gives a 1 by 1 white image.
            BufferedImage image = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(Color.WHITE);
            // The white fill covers the strip to the right of pages narrower than the widest,
            // which drawImage leaves untouched.
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            int y = 0;
            for (BufferedImage page : pages) {
                // Pages are drawn left-aligned, each starting at the y where the previous page
                // ended.
                graphics.drawImage(page, 0, y, null);
                y += page.getHeight();
            }
            graphics.dispose();
            return image;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 图片转 PNG 的 Base64 字符串（不含 data: 前缀）
     */
    public static String bufferedImageToBase64(BufferedImage image) {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ImageIO.write(image, "png", out);
            // Standard Base64 alphabet with padding and no line breaks, which is the form the data
            // URI expects.
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 生成只含该 PNG 图片的 HTML 文件，所在目录不存在时先创建
     */
    public static void createHtmlByBase64(String base64Png, String htmlPath) {
        // The Base64 text is inserted unescaped, so the argument must be plain Base64; max-width
        // 100% scales wide renders down to the window.
        String html = "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"UTF-8\">\n<title>report</title>\n"
                + "<style>body{margin:0}img{display:block;max-width:100%}</style>\n</head>\n<body>\n"
                + "<img src=\"data:image/png;base64," + base64Png + "\"/>\n</body>\n</html>\n";
        try {
            File file = new File(htmlPath);
            // getAbsoluteFile gives even a bare file name a parent, the working directory, instead
            // of null.
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // Files.write creates the file or truncates an existing one, so earlier HTML at that
            // path is replaced.
            Files.write(file.toPath(), html.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
