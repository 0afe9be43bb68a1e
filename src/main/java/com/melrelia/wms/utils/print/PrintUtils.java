/*
 * Downloads a PDF over HTTP, saves it into a fixed local folder, then prints it on a printer
 * chosen by name. printPdf drives the flow: it hands the response stream to saveToLocal, which
 * closes it, loads the saved file with PDFBox, gets a PrinterJob bound to the matched print
 * service, and lets setPageStyle install a custom page format. setPageStyle must run after the
 * service is chosen and before print is called.
 */
package com.melrelia.wms.utils.print;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.print.PrintService;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;
import org.apache.pdfbox.printing.PDFPrintable;
import org.apache.pdfbox.printing.Scaling;

/**
 * <em>远程打印工具，把云端pdf通过http下载到本地，然后打印</em>
 */
public class PrintUtils {

    public static void setPageStyle(PDDocument doc, PrinterJob job) {
        //配置打印文件
        job.setPageable(new PDFPageable(doc));

        //配置打印页面的大小
        //注意纸张尺寸的单位：点，换算关系是 1点 = 1/72英寸 = 0.352778毫米
        Paper paper = new Paper();
        // 416 by 397 points is about 146.8 by 140.1 mm.
        paper.setSize(416, 397);//设置纸张大小。
        double width=416-1;
        double height=397-1;
        // The printable area starts 1 point in from the top-left and spans 415 by 396 points, so
        // it reaches exactly to the right and bottom edges.
        paper.setImageableArea(1, 1, width, height);
        PageFormat pageFormat = new PageFormat();
        pageFormat.setPaper(paper);

        //配置缩放比例
        //Scaling.ACTUAL_SIZE 实际大小,如果文档边缘比纸张大，打印出来的文档可能会出现空白，或者被剪切
        Book book = new Book();
        // The Book gets one page entry, so only page index 0 of the document is printed.
        book.append(new PDFPrintable(doc, Scaling.ACTUAL_SIZE), pageFormat, 1);
        // This replaces the PDFPageable set above, so the job uses the custom paper.
        job.setPageable(book);
    }


    /**
     * 远程获取pdf到本地打印
     * @param pdfPath pdf的网络地址
     * @param printerName 打印机名称
     * @throws Exception
     */
    public static void printPdf(String pdfPath,String printerName) throws Exception {
        URL url = new URL(pdfPath);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        DataInputStream in = new DataInputStream(connection.getInputStream());

        //保存到本地
        String address =saveToLocal(in,pdfPath.substring(pdfPath.lastIndexOf("/")+1));
        // A null address comes from saveToLocal rejecting a name that resolves outside the folder.
        if(address == null){
            throw new RuntimeException("本地存储失败");
        }

        //打印
        File file = new File(address);
        // The document is closed when printing finishes or fails.
        try (PDDocument doc = PDDocument.load(file)) {
            PrinterJob job = getPrintServiceByName(printerName);
            setPageStyle(doc,job);
            job.print();
        }
    }

    //本地存储
  public static String saveToLocal(InputStream inputStream,String fileName){
        String localAddress = null;
        OutputStream os = null;
        try {
            String path="D:\\wmsPrint\\";
            // 1K的数据缓冲
            byte[] bs = new byte[1024];
            // 读取到的数据长度
            int len;
            // 输出的文件流保存到本地文件
            File tempFile = new File(path);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            File targetFile = new File(tempFile, fileName);
            // Names such as "../x.pdf" resolve outside the folder and are rejected with null.
            if (!targetFile.getCanonicalFile().toPath().startsWith(tempFile.getCanonicalFile().toPath())) {
                return null;
            }
            localAddress=tempFile.getPath()+ File.separator +fileName;
            // A file with the same name is overwritten.
            os = new FileOutputStream(localAddress);

            // 开始读取
            while ((len = inputStream.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The caller's input stream is closed here too.
            try {
                if (os != null) {
                    os.close();
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return localAddress;
    }


    public static PrinterJob getPrintServiceByName(String printerName) throws Exception {
        PrinterJob job = PrinterJob.getPrinterJob();
        PrintService[] services = PrinterJob.lookupPrintServices();
        PrintService service = null;
        boolean flag = false;
        for (PrintService ps : services) {
            String psName = ps.toString();
            // Matching is by substring of the service's string form, and the first match wins.
            if (psName.contains(printerName)) {
                flag = true;
                service=ps;
                break;
            }
        }
        // Also thrown when no print services exist at all.
        if (!flag) {
            throw new RuntimeException("打印失败，未找到名称为" + printerName + "的打印机，请检查。");
        }

        job.setPrintService(service);

        return job;
    }
}
