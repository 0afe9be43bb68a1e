/*
 * Maps beans of one class to and from the first sheet of a workbook through the fields that carry
 * @Excel. The constructor collects and orders those fields once. Export writes their names as row
 * 0 and one text cell per field in each later row. Import matches header names back to fields and
 * fills new instances. Values travel as text in both directions: cellText renders a field for
 * export, while convert reads a cell and fromText parses that text into the field's type.
 */
package com.melrelia.common.utils.poi;

import com.melrelia.common.annotation.Excel;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.common.utils.spring.SpringUtils;
import com.melrelia.system.service.ISysDictDataService;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Excel相关处理: the columns are the fields marked @Excel (in sort order, then field order),
 * headed by their names; sheets are written as .xlsx
 */
public class ExcelUtil<T> {
    private static final Logger log = LoggerFactory.getLogger(ExcelUtil.class);

    private final Class<T> clazz;

    /**
     * Fixed at construction, this list sets the column order: the field at index i is column i in
     * the header and in every data row.
     */
    private final List<Field> fields;

    public ExcelUtil(Class<T> clazz) {
        this.clazz = clazz;
        List<Field> list = new ArrayList<>();
        List<Class<?>> hierarchy = new ArrayList<>();
        // Walks from the given class up to, but not including, Object, inserting each class at the
        // front so that superclass fields come before subclass fields.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Excel.class)) {
                    // Lets export and import read and write private fields directly, without
                    // getters or setters.
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        // List.sort is stable, so fields with equal sort values keep the superclass-first order
        // collected above.
        list.sort(Comparator.comparingInt(f -> f.getAnnotation(Excel.class).sort()));
        this.fields = Collections.unmodifiableList(list);
    }

    /**
     * 导出数据列表到 response (an .xlsx attachment named after the sheet)
     */
    public void exportExcel(HttpServletResponse response, List<T> list, String sheetName) {
        try (Workbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet(sheetName);
            writeHeader(workbook, sheet);
            // Caches dictType:value to label for this export only, so each distinct value of a
            // dictionary column costs one service lookup rather than one per row.
            Map<String, String> dictLabels = new HashMap<>();
            // Data rows start at 1 because writeHeader takes row 0.
            int rowNum = 1;
            for (T item : list) {
                Row row = sheet.createRow(rowNum++);
                for (int i = 0; i < fields.size(); i++) {
                    Field field = fields.get(i);
                    String text = cellText(field, field.get(item), dictLabels);
                    row.createCell(i).setCellValue(text);
                }
            }
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setCharacterEncoding("utf-8");
            // URLEncoder turns a space into +, which the filename* parameter would keep as a
            // literal plus. Replacing it with %20 makes the name stock list arrive as
            // stock%20list.xlsx.
            String fileName = URLEncoder.encode(sheetName, StandardCharsets.UTF_8.name()).replace("+", "%20");
            response.setHeader("Content-Disposition", "attachment; filename*=utf-8''" + fileName + ".xlsx");
            OutputStream out = response.getOutputStream();
            // The whole workbook is built before anything is written, and the response headers are
            // set first so they still take effect.
            workbook.write(out);
            out.flush();
        } catch (Exception e) {
            // Any failure, including a reflection error from field.get or a write error, is logged
            // here and not rethrown, so the caller sees no exception.
            log.error("导出Excel异常", e);
        }
    }

    /**
     * 导出导入模板: the header row only
     */
    public void importTemplateExcel(HttpServletResponse response, String sheetName) {
        // An empty list leaves only the header row, with its bold style and column widths.
        exportExcel(response, new ArrayList<>(), sheetName);
    }

    /**
     * 读取第一个sheet: row 1 holds the column names, each later non-empty row becomes one object
     */
    public List<T> importExcel(InputStream is) throws Exception {
        List<T> list = new ArrayList<>();
        try (Workbook workbook = WorkbookFactory.create(is)) {
            Sheet sheet = workbook.getSheetAt(0);
            // The header is the first physically present row, so leading rows absent from the file
            // are skipped. A sheet with no rows gives an empty list.
            Row header = sheet.getRow(sheet.getFirstRowNum());
            if (header == null) {
                return list;
            }
            DataFormatter formatter = new DataFormatter();
            Map<String, Integer> columns = new HashMap<>();
            for (Cell cell : header) {
                // Header text is read as it is displayed and then trimmed. If two columns share a
                // name, the later column index wins.
                columns.put(formatter.formatCellValue(cell).trim(), cell.getColumnIndex());
            }
            // getLastRowNum is the index of the last row itself, hence the <= comparison.
            for (int r = header.getRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                if (isEmpty(row)) {
                    continue;
                }
                // Needs a no-argument constructor. Without one this throws, and the import ends
                // with that exception.
                T item = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    // Columns are matched by the @Excel name, not by position, so reordered or
                    // extra columns in the file still import. A field whose name is absent keeps
                    // the value its constructor gave it.
                    Integer col = columns.get(field.getAnnotation(Excel.class).name());
                    if (col == null) {
                        continue;
                    }
                    Object value = convert(field, row.getCell(col));
                    // A null result leaves the field unset instead of writing null, which
                    // field.set would reject for a primitive type.
                    if (value != null) {
                        field.set(item, value);
                    }
                }
                list.add(item);
            }
        }
        return list;
    }

    private void writeHeader(Workbook workbook, Sheet sheet) {
        CellStyle style = workbook.createCellStyle();
        Font font = workbook.createFont();
        font.setBold(true);
        style.setFont(font);
        Row row = sheet.createRow(0);
        for (int i = 0; i < fields.size(); i++) {
            Excel excel = fields.get(i).getAnnotation(Excel.class);
            Cell cell = row.createCell(i);
            cell.setCellValue(excel.name());
            cell.setCellStyle(style);
            // Width is counted in 1/256 of a character, with 0.72 of padding. For example, width
            // 16 gives (16 + 0.72) * 256 = 4280.32, cut to 4280.
            sheet.setColumnWidth(i, (int) ((excel.width() + 0.72) * 256));
        }
    }

    private static String cellText(Field field, Object value, Map<String, String> dictLabels) {
        Excel excel = field.getAnnotation(Excel.class);
        // Both null and the empty string fall back to the annotation's defaultValue.
        if (value == null || "".equals(value)) {
            return excel.defaultValue();
        }
        if (value instanceof Date) {
            String pattern = StringUtils.isNotBlank(excel.dateFormat()) ? excel.dateFormat() : "yyyy-MM-dd HH:mm:ss";
            return new SimpleDateFormat(pattern).format((Date) value);
        }
        if (value instanceof BigDecimal) {
            // Removes scale noise and avoids exponent form, so 12.500 prints as 12.5 and 100
            // (which strips to 1E+2) prints as 100.
            return ((BigDecimal) value).stripTrailingZeros().toPlainString();
        }
        String text = value.toString();
        if (StringUtils.isNotBlank(excel.dictType())) {
            String key = excel.dictType() + ":" + text;
            String label = dictLabels.computeIfAbsent(key,
                    k -> SpringUtils.getBean(ISysDictDataService.class).selectDictLabel(excel.dictType(), text));
            // When the dictionary has no label, the raw value is exported as it is.
            return StringUtils.isNotEmpty(label) ? label : text;
        }
        return text;
    }

    private static boolean isEmpty(Row row) {
        if (row == null) {
            return true;
        }
        // A row counts as empty only when every cell is blank or holds a whitespace-only string. A
        // numeric 0, a boolean or a formula cell makes it non-empty.
        for (Cell cell : row) {
            if (cell != null && cell.getCellType() != CellType.BLANK
                    && !(cell.getCellType() == CellType.STRING && StringUtils.isBlank(cell.getStringCellValue()))) {
                return false;
            }
        }
        return true;
    }

    private static Object convert(Field field, Cell cell) throws Exception {
        if (cell == null) {
            return null;
        }
        // A formula cell is read through its cached result type, so the value last computed and
        // saved in the file is used and nothing is recalculated.
        CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        Class<?> target = field.getType();
        Excel excel = field.getAnnotation(Excel.class);
        if (type == CellType.NUMERIC) {
            // A Date field takes the numeric date value directly, whatever the cell's display
            // format.
            if (target == Date.class) {
                return cell.getDateCellValue();
            }
            // A date-formatted cell going into a non-Date field is first rendered with dateFormat,
            // or yyyy-MM-dd HH:mm:ss when none is set. A String field therefore gets that text.
            if (DateUtil.isCellDateFormatted(cell)) {
                Date date = cell.getDateCellValue();
                String pattern = StringUtils.isNotBlank(excel.dateFormat()) ? excel.dateFormat() : "yyyy-MM-dd HH:mm:ss";
                return fromText(target, new SimpleDateFormat(pattern).format(date), excel);
            }
            // BigDecimal.valueOf uses the double's shortest string form, so a stored 3.0 becomes
            // "3" and parses cleanly into an Integer field.
            return fromText(target, BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString(), excel);
        }
        if (type == CellType.BOOLEAN) {
            return fromText(target, String.valueOf(cell.getBooleanCellValue()), excel);
        }
        if (type == CellType.STRING) {
            return fromText(target, cell.getStringCellValue().trim(), excel);
        }
        // Blank and error cells give null, so the field is left untouched.
        return null;
    }

    private static Object fromText(Class<?> target, String text, Excel excel) throws Exception {
        if (StringUtils.isEmpty(text)) {
            // Empty text stays "" for a String field and becomes null for any other type.
            return target == String.class ? text : null;
        }
        if (target == String.class) {
            return text;
        }
        if (target == Integer.class || target == int.class) {
            // Parsing through BigDecimal accepts 12.0 or 1E3. intValue then drops any fraction, so
            // 12.7 gives 12, and a value beyond int range keeps only its low-order bits.
            return new BigDecimal(text).intValue();
        }
        if (target == Long.class || target == long.class) {
            return new BigDecimal(text).longValue();
        }
        if (target == Double.class || target == double.class) {
            return Double.valueOf(text);
        }
        if (target == BigDecimal.class) {
            return new BigDecimal(text);
        }
        if (target == Boolean.class || target == boolean.class) {
            // Only true in any case, or 1, gives true. Every other text gives false.
            return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
        if (target == Date.class) {
            // Without dateFormat, the pattern depends on the text's length. More than 10
            // characters parses as date and time, while a text in the plain yyyy-MM-dd form parses
            // as a date only. Text that does not parse throws ParseException, which ends the
            // import.
            String pattern = StringUtils.isNotBlank(excel.dateFormat()) ? excel.dateFormat() : (text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
            return new SimpleDateFormat(pattern).parse(text);
        }
        // A field of any other type is left unset.
        return null;
    }
}
