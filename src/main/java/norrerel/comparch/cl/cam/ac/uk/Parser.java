package norrerel.comparch.cl.cam.ac.uk;

import java.text.ParseException;
import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.SymbolFactory;
import java_cup.runtime.lr_parser;

public class Parser extends lr_parser
{
  protected final static short _production_table[][] = unpackFromStrings(new String[] { "" });
  public short[][] production_table() {return _production_table;}

  protected static final short[][] _action_table = unpackFromStrings(new String[] { "" });

  protected static final short[][] _reduce_table = unpackFromStrings(new String[] { "" });

  protected CUP$Parser$actions action_obj;


  private Reporter reporter = new Reporter();

  private String err_head = null;
  private Object tp_err = null, br_warn = null, us_warn = null;

  public Parser() { super(); }
  public Parser(java_cup.runtime.Scanner s) { super(s); }
  public Parser(java_cup.runtime.Scanner s, SymbolFactory sf)
  { super(s,sf); }

  public short[][] action_table() {return _action_table;}
  public short[][] reduce_table() {return _reduce_table;}

  protected void init_actions()
  {
    action_obj = new CUP$Parser$actions(this);
  }

  public Symbol do_action(int act_num,
                          lr_parser parser,
                          Stack stack,
                          int top)
          throws java.lang.Exception
  {
    return action_obj.CUP$Parser$do_action(act_num, parser, stack, top);
  }

  public int start_state() {return 0;}
  public int start_production() {return 1;}

  public int EOF_sym() {return 0;}

  public int error_sym() {return 1;}

  public void syntax_error(Symbol cur)
  {
    if(cur.value instanceof DebugToken) this.err_head = ((DebugToken)cur.value).region;

    if(cur.sym==error_sym()) return;

    reporter.Report(tp_err);
    tp_err = reporter.Report("Error (Syntax) near line "+cur.left+". ", Reporter.Type.Error, false);
  }


  public void report_error_cntxt(DebugToken<?> token, String exp)
  {
    if(token==null) return;

    int idx = token.region.length() - token.name.length();
    if(err_head==null || idx <= 0 || err_head.length() <= idx) return;

    String got_head = err_head.substring(idx).replaceAll("","");

    reporter.Report(Strings.Exp_Got(exp, got_head), this.tp_err, true);
  }

  public void report_error_cntxt(String err)
  {
    reporter.Report(err, this.tp_err, true);
  }

  public void report_error(String message, Object info)
  {
    reporter.Report("Error (Syntax): " + message, Reporter.Type.Error, true);
  }

  public void report_br()
  {
    if(br_warn==null) br_warn = reporter.Report("Warning (Syntax): Pseudo branch instructions are expanded into a no-op skip, followed by a jmp", Reporter.Type.Warning, false);
  }

  public void report_us(String inst)
  {
    if(us_warn==null) us_warn = reporter.Report("Warning (General): Use of instructions not supported by the current TTC implementation, specifically \""+inst+"\"", Reporter.Type.Warning, false);
    else us_warn = reporter.Report(", \""+inst+"\"", us_warn, false);
  }

  //Falls back to the error symbol when the scanner fails
  public Symbol scan() throws Exception
  {
    Symbol s = new Symbol(sym.error);
    try {s = getScanner().next_token();}
    catch(ParseException e) {reporter.Report("Error (Symbol) near line "+e.getErrorOffset()+". "+e.getMessage(), Reporter.Type.Error, true);}
    catch(Exception e) {reporter.Report("Error (Symbol): "+e.getMessage(), Reporter.Type.Error, true);}

    if(s.sym==sym.EOF) {reporter.Flush(); if(reporter.ErrorCount>0) throw new Exception("Invalid program");}

    return s;
  }
}
