package com.zalratec.demo_x.util;

import android.content.Context;

import com.zalratec.demo_x.entity.TagInfo;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.WorkbookUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Tag lists as .xls workbooks (Excel 97-2003): one sheet, a header row of titles, then one row of
 * text cells per record. Failures are thrown to the caller, which shows them.
 */
public class ExcelUtil {

    /**
     * Writes a whole workbook to os and closes os, the stream the caller got from the document
     * picker. The sheet is named after fileName without its extension.
     */
    public static void initExcel1(String fileName, String[] titles, OutputStream os,
                                  ArrayList<ArrayList<String>> rows) throws IOException {
        try (OutputStream out = os; HSSFWorkbook workbook = new HSSFWorkbook()) {
            Sheet sheet = workbook.createSheet(sheetName(fileName));
            addRow(sheet, 0, titles);
            for (int i = 0; i < rows.size(); i++) {
                addRow(sheet, i + 1, rows.get(i).toArray(new String[0]));
            }
            workbook.write(out);
        }
    }

    /**
     * Starts the file dirPath + fileName with only the header row; writeObjListToExcel adds the
     * records. The folder is made when it is missing.
     */
    public static void initExcel(String dirPath, String fileName, String[] titles) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dirPath);
        initExcel1(fileName, titles, new FileOutputStream(new File(dir, fileName)), new ArrayList<>());
    }

    /**
     * Appends rows below what the workbook at filePath already holds (its header from initExcel).
     */
    public static void writeObjListToExcel(ArrayList<ArrayList<String>> rows, String filePath,
                                           Context context) throws IOException {
        HSSFWorkbook workbook;
        try (InputStream in = new FileInputStream(filePath)) {
            workbook = new HSSFWorkbook(in);
        }
        try (HSSFWorkbook wb = workbook; OutputStream out = new FileOutputStream(filePath)) {
            Sheet sheet = wb.getSheetAt(0);
            int next = sheet.getPhysicalNumberOfRows() == 0 ? 0 : sheet.getLastRowNum() + 1;
            for (ArrayList<String> row : rows) {
                addRow(sheet, next++, row.toArray(new String[0]));
            }
            wb.write(out);
        }
    }

    /**
     * One record per tag in the column order Index, Type, EPC, TID, UserData, Reserved,
     * TotalCount, ReadTime; a memory bank not read is an empty cell. ReadTime is the time of the
     * export, the moment these counts were read out of the list.
     */
    public static ArrayList<ArrayList<String>> getRecordData(List<TagInfo> tagInfos) {
        String readTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        ArrayList<ArrayList<String>> dataList = new ArrayList<>();
        for (TagInfo bean : tagInfos) {
            ArrayList<String> beanList = new ArrayList<>();
            beanList.add(bean.getIndex() + "");
            beanList.add(bean.getType());
            beanList.add(bean.getEpc() != null ? bean.getEpc() : "");
            beanList.add(bean.getTid() != null ? bean.getTid() : "");
            beanList.add(bean.getUserData() != null ? bean.getUserData() : "");
            beanList.add(bean.getReservedData() != null ? bean.getReservedData() : "");
            beanList.add(bean.getCount() + "");
            beanList.add(readTime);
            dataList.add(beanList);
        }
        return dataList;
    }

    private static void addRow(Sheet sheet, int index, String[] cells) {
        Row row = sheet.createRow(index);
        for (int i = 0; i < cells.length; i++) {
            row.createCell(i).setCellValue(cells[i] != null ? cells[i] : "");
        }
    }

    private static String sheetName(String fileName) {
        String name = fileName == null ? "" : fileName.replaceFirst("\\.[^.]*$", "");
        return WorkbookUtil.createSafeSheetName(name.isEmpty() ? "Sheet1" : name);
    }
}
