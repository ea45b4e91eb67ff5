/*
 * An AWT window that turns a typed product ID into a sequence number. Generate takes the first
 * five characters and encrypts them with RSAPrivateEncrypt using the fixed key built in
 * initialize. It left-pads the result to 10 bytes and shows it as uppercase hex grouped by dashes.
 * SenquenceNoChecker reverses this with the matching public exponent. The getters create each
 * component on first call. Closing the window or pressing Return exits the JVM.
 */
package com.obmerex.util.productid;

import java.awt.Button;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigInteger;

public class SequenceGenerator extends Frame {
    private Label label = null;
    private TextField textField = null;
    private Button button = null;
    private Label label1 = null;
    private TextField textField1 = null;
    private Button button1 = null;
    private RSAPrivateKey prvk;
    public static void main(String[] args){
        SequenceGenerator gen=new SequenceGenerator();
        gen.show();
    }
    public SequenceGenerator() {
        initialize();
    }
    private  void initialize(){
    // With a null layout, each component's setBounds fixes its position and size.
    this.setLayout(null);
        this.add(getLabel(), null);
        this.add(getTextField(), null);
        this.add(getButton(), null);
        this.add(getLabel1(), null);
        this.add(getTextField1(), null);
        this.add(getButton1(), null);
        this.setSize(455, 218);
        this.setTitle("Sequence No generator");
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
                System.exit(0);
            }
        });
        // Length 10 sets a 10-byte block, which leaves room for payloads of at most 5 bytes after
        // the header.
        prvk=new RSAPrivateKey();
        prvk.length=10;
        prvk.e=new BigInteger("4097");
        prvk.p=new BigInteger("924080664407");
        prvk.q=new BigInteger("618565514387");
        prvk.n=new BigInteger("571604431513996677323509");
        prvk.d=new BigInteger("309729518661861837720593");
        prvk.dmp1=new BigInteger("509518726115");
        prvk.qmp=new BigInteger("465622150741");
        prvk.dmq1=new BigInteger("493553982555");
        prvk.iqmp=new BigInteger("465622150741");

    }
    private Label getLabel() {
        if (label == null) {
            label = new Label();
            label.setBounds(27, 48, 86, 22);
            label.setText("Product ID:");
        }
        return label;
    }
    private TextField getTextField() {
        if (textField == null) {
            textField = new TextField();
            textField.setBounds(126, 47, 107, 22);
        }
        return textField;
    }
    private Button getButton() {
        if (button == null) {
            button = new Button();
            button.setBounds(252, 47, 104, 22);
            button.setLabel("Generate It");
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    generateSequenceNo();
                }
            });
        }
        return button;
    }
    private Label getLabel1() {
        if (label1 == null) {
            label1 = new Label();
            label1.setBounds(28, 82, 93, 22);
            label1.setText("Sequence No:");
        }
        return label1;
    }
    private TextField getTextField1() {
        if (textField1 == null) {
            textField1 = new TextField();
            textField1.setBounds(77, 115, 187, 22);
            // Read-only, so the user can select and copy the result but not edit it.
            textField1.setEnabled(true);
            textField1.setEditable(false);
        }
        return textField1;
    }
    private void generateSequenceNo() {
        setCursor(Cursor.WAIT_CURSOR); 
        String key=getTextField().getText();
        // An empty product ID leaves the previous result shown.
        if(key.length()==0){
            setCursor(Cursor.getDefaultCursor());
            return;
        }
        // Example: "ABCDEFG" becomes "ABCDE", exactly the 5 bytes the 10-byte block allows.
        if(key.length()>5) key=key.substring(0,5);
        RSAEncryptor encryptor=new RSAEncryptor();
        byte[] retValue=encryptor.RSAPrivateEncrypt(key.getBytes(),prvk);
        // Left-padding restores the leading zero bytes that toByteArray drops, so a short result
        // still gives 20 hex digits.
        byte[] padded=new byte[prvk.length];
        System.arraycopy(retValue,0,padded,prvk.length-retValue.length,retValue.length);
        retValue=padded;
        StringBuffer buf=new StringBuffer();
        for(int i=0;i<retValue.length;i++){
            // Masking turns the signed byte into 0–255, so toHexString gives at most two digits.
            int va=retValue[i]&0xFF;
            String value = Integer.toHexString(va).toUpperCase();
            if(value.length()==1) value=new StringBuffer("0").append(value).toString();
            buf.append(value);
            // Dashes after bytes 1, 4 and 7 make groups of 4, 6, 6 and 4 hex digits. The checker
            // strips dashes wherever they appear.
            if(i==1 || i==4 || i==7) buf.append("-");
        }
        getTextField1().setText(buf.toString());
        setCursor(Cursor.getDefaultCursor());
    }
    private Button getButton1() {
        if (button1 == null) {
            button1 = new Button();
            button1.setBounds(302, 177, 109, 22);
            button1.setLabel("Return");
            button1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dispose();
                    System.exit(0);
                }
            });
        }
        return button1;
    }
}
