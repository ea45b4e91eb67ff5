import java.io.ByteArrayInputStream;

import com.obmerex.ide.editor.XMLElementObjectMaker;
import com.obmerex.ide.editor.XMLNode;
import com.obmerex.util.formula.CFormula;
import com.obmerex.util.formula.FormulaValue;
import com.obmerex.util.formula.LexicalAnalyser;
import com.obmerex.util.formula.VariableController;
import com.obmerex.util.xmlloader.XMLLoader;

/**
 * 002_obmerex as a library: a formula with a variable from the caller's VariableController, then
 * an XML text loaded into XMLNodes, edited and written back.
 */
public class FormulaAndXml {
	public static void main(String[] args) throws Exception {
		// Variables are looked up by their name as written, "$" included.
		VariableController vars = name -> {
			FormulaValue v = new FormulaValue();
			v.nDataType = FormulaValue.dtINTEGER;
			v.nBigIntValue("$amount".equals(name) ? "12345678901234567890" : "0");
			return v;
		};
		for (String text : new String[] { "$amount * 2 + 1", "($amount > 2147483647) and (3 / 1.5 = 2)" }) {
			LexicalAnalyser tokens = new LexicalAnalyser();
			tokens.string2TokenSequence(text);
			CFormula formula = new CFormula();
			formula.setVariableController(vars);
			if (!formula.setContent(tokens))
				throw new IllegalArgumentException(text);
			FormulaValue value = formula.getValue();
			System.out.println(text + " = " + value.sStringValue() + " (type " + value.nDataType + ")");
		}

		String xml = "<order id=\"o1\"><item name=\"pen\" qty=\"2\">blue</item></order>";
		XMLLoader loader = new XMLLoader();
		loader.addObjectMaker(new XMLElementObjectMaker());
		XMLNode order = (XMLNode) loader.loadXMLContent(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		XMLNode item = order.findChildNodeNamed("item", "pen");
		item.setAttrValue("qty", "3");
		StringBuffer out = new StringBuffer();
		order.toXMLContent(0, out);
		System.out.println(out);
	}
}
