/*
 * Parses a stream of assembly tokens into a Program that holds labels and instructions, using the
 * table-driven LR parse loop of the java_cup runtime. The runtime pulls tokens through scan,
 * consults the packed tables, and calls do_action on each reduction. do_action hands off to the
 * nested actions class, where each case builds the value for one grammar rule from the symbols on
 * the parse stack. Every error and warning goes through one Reporter: syntax_error opens an error
 * entry and keeps its handle in tp_err, and the error rules later append expected-versus-found
 * context to that entry. When scan reaches end of input it flushes the reporter and throws if any
 * error was recorded, so a program with errors ends the parse with an exception.
 */
package norrerel.comparch.cl.cam.ac.uk;

import java.text.ParseException;
import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.SymbolFactory;
import java_cup.runtime.lr_parser;

/**
 * Extends lr_parser so the runtime's parse loop drives it; the overrides supply the tables, the
 * start state and production, the EOF and error symbol numbers, and the hooks the loop calls for
 * tokens and errors.
 */
public class Parser extends lr_parser
{
  /**
   * Packed production table, expanded once at class load by unpackFromStrings; for each production
   * the runtime reads the left-hand nonterminal and the right-hand length, which tells it how many
   * stack symbols a reduction pops.
   */
  protected final static short _production_table[][] = unpackFromStrings(new String[] {
    "\000\051\000\002\002\002\000\002\002\004\000\002\002" +
    "\004\000\002\002\004\000\002\002\007\000\002\002\005" +
    "\000\002\002\004\000\002\003\011\000\002\003\004\000" +
    "\002\003\010\000\002\003\011\000\002\003\010\000\002" +
    "\003\004\000\002\003\010\000\002\003\005\000\002\003" +
    "\005\000\002\003\004\000\002\004\003\000\002\004\003" +
    "\000\002\004\003\000\002\004\003\000\002\004\003\000" +
    "\002\004\003\000\002\005\003\000\002\005\003\000\002" +
    "\006\003\000\002\006\003\000\002\006\003\000\002\006" +
    "\003\000\002\006\003\000\002\006\003\000\002\006\003" +
    "\000\002\006\003\000\002\007\003\000\002\007\003\000" +
    "\002\007\003\000\002\007\003\000\002\010\003\000\002" +
    "\010\003\000\002\010\003\000\002\010\003" });
  /**
   * Returns the same static array on every call, so every parser instance shares it and nothing
   * may write into it.
   */
  public short[][] production_table() {return _production_table;}

  /**
   * Packed action table: for each parser state, the runtime looks up the current terminal here to
   * choose between shifting, reducing by a production, or calling syntax_error.
   */
  protected static final short[][] _action_table = unpackFromStrings(new String[] {
    "\000\072\000\002\001\001\000\034\002\012\003\016\005" +
    "\015\006\013\007\007\010\024\011\022\012\014\013\023" +
    "\014\021\015\010\016\017\041\005\001\002\000\002\001" +
    "\uffff\000\002\001\ufffe\000\002\001\uffeb\000\002\001\uffea" +
    "\000\006\003\061\040\060\001\002\000\002\001\000\000" +
    "\002\001\ufff0\000\002\001\uffef\000\006\003\055\040\054" +
    "\001\002\000\002\001\ufffb\000\002\001\uffe9\000\006\003" +
    "\051\040\050\001\002\000\006\003\026\040\025\001\002" +
    "\000\002\001\uffed\000\002\001\uffee\000\002\001\uffec\000" +
    "\004\040\027\001\002\000\002\001\ufff5\000\004\040\030" +
    "\001\002\000\022\017\031\020\035\021\041\022\032\023" +
    "\034\024\036\025\037\026\040\001\002\000\002\001\uffe4" +
    "\000\002\001\uffe2\000\014\003\043\027\047\030\046\031" +
    "\042\032\045\001\002\000\002\001\uffe8\000\002\001\uffe7" +
    "\000\002\001\uffe6\000\002\001\uffe5\000\002\001\uffe1\000" +
    "\002\001\uffe3\000\002\001\uffde\000\002\001\ufff4\000\002" +
    "\001\ufff6\000\002\001\uffdd\000\002\001\uffdf\000\002\001" +
    "\uffe0\000\004\040\052\001\002\000\002\001\ufffc\000\004" +
    "\040\053\001\002\000\002\001\ufffd\000\006\037\057\042" +
    "\056\001\002\000\002\001\ufff1\000\002\001\ufff2\000\002" +
    "\001\ufff3\000\004\040\062\001\002\000\002\001\ufff9\000" +
    "\004\040\063\001\002\000\022\017\031\020\035\021\041" +
    "\022\032\023\034\024\036\025\037\026\040\001\002\000" +
    "\014\003\066\027\047\030\046\031\042\032\045\001\002" +
    "\000\014\003\071\033\070\034\067\035\073\036\074\001" +
    "\002\000\002\001\ufff8\000\002\001\uffda\000\002\001\uffdc" +
    "\000\002\001\ufff7\000\002\001\ufffa\000\002\001\uffdb\000" +
    "\002\001\uffd9" });

  /**
   * Packed reduce (goto) table: after a reduction, the runtime looks up the exposed state and the
   * produced nonterminal here to find the state to push.
   */
  protected static final short[][] _reduce_table = unpackFromStrings(new String[] {
    "\000\072\000\004\002\003\001\001\000\010\003\005\004" +
    "\010\005\017\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\004\006\032\001\001\000\002\001\001" +
    "\000\002\001\001\000\004\007\043\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\004" +
    "\006\063\001\001\000\004\007\064\001\001\000\004\010" +
    "\071\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001" });

  /**
   * Set only by init_actions; do_action dereferences it, so it must run first.
   */
  protected CUP$Parser$actions action_obj;


  /**
   * One reporter per parser; scan reads its ErrorCount at end of input to decide whether the parse
   * fails.
   */
  private Reporter reporter = new Reporter();

  /**
   * Region text of the last DebugToken passed to syntax_error; report_error_cntxt cuts the found
   * text out of it. A later token that is not a DebugToken leaves the previous value in place.
   */
  private String err_head = null;
  /**
   * Handles returned by the reporter: tp_err is the open syntax error entry that context is
   * appended to, while br_warn and us_warn become non-null once their warning has been issued,
   * which is what limits each to a single entry.
   */
  private Object tp_err = null, br_warn = null, us_warn = null;

  /**
   * The scanner passed in is the one scan reads through getScanner, and the factory in the third
   * constructor is the one the rule actions use through getSymbolFactory.
   */
  public Parser() { super(); }
  public Parser(java_cup.runtime.Scanner s) { super(s); }
  public Parser(java_cup.runtime.Scanner s, SymbolFactory sf)
  { super(s,sf); }

  public short[][] action_table() {return _action_table;}
  public short[][] reduce_table() {return _reduce_table;}

  /**
   * The runtime calls this before parsing starts, so the actions object exists before the first
   * reduction.
   */
  protected void init_actions()
  {
    action_obj = new CUP$Parser$actions(this);
  }

  /**
   * Called by the runtime on each reduction with the production number, the parse stack and the
   * index of its top element; the built symbol it returns is pushed in place of the popped
   * right-hand side.
   */
  public Symbol do_action(int act_num,
                          lr_parser parser,
                          Stack stack,
                          int top)
          throws java.lang.Exception
  {
    return action_obj.CUP$Parser$do_action(act_num, parser, stack, top);
  }

  /**
   * Production 1 is the $START rule whose action calls done_parsing, so reducing it accepts the
   * input.
   */
  public int start_state() {return 0;}
  public int start_production() {return 1;}

  /**
   * These symbol numbers must agree with the sym constants that scan tests and produces for end of
   * input and errors.
   */
  public int EOF_sym() {return 0;}

  public int error_sym() {return 1;}

  /**
   * Called by the runtime when the current token has no action in the current state; it records
   * context and opens a new error entry for that line.
   */
  public void syntax_error(Symbol cur)
  {
    // Kept even when the token is the error symbol, so the context helpers see the region where
    // parsing stopped.
    if(cur.value instanceof DebugToken) this.err_head = ((DebugToken)cur.value).region;

    // scan produces the error symbol after a lexical failure it has already reported, so no
    // second, syntactic entry is opened for it.
    if(cur.sym==error_sym()) return;

    // Passes the previous entry's handle to the reporter before tp_err is overwritten; before the
    // first error the handle is null.
    reporter.Report(tp_err);
    // cur.left serves as the line number, so a token with left 7 gives a message ending in "7. ",
    // and the returned handle becomes the entry that context attaches to.
    tp_err = reporter.Report(Strings.ERR_SYN_LINE+cur.left+". ", Reporter.Type.Error, false);
  }


  /**
   * Appends "expected exp, got ..." to the open error entry, where the found text is the tail of
   * err_head that lines up with the end of the given token's name.
   */
  public void report_error_cntxt(DebugToken<?> token, String exp)
  {
    // Some error rules have no token object on the stack, and then no context is added.
    if(token==null) return;

    // idx is the length of the token's region minus the length of its name; for example, a region
    // of 10 characters and a name of 3 give idx 7, and an err_head of 12 characters then yields
    // its last 5 characters as the found text.
    int idx = token.region.length() - token.name.length();
    // These guards keep substring in range and the found text non-empty; a missing head, a region
    // no longer than the name, or a head too short all skip the context silently.
    if(err_head==null || idx <= 0 || err_head.length() <= idx) return;

    String got_head = err_head.substring(idx);

    reporter.Report(Strings.Exp_Got(exp, got_head), this.tp_err, true);
  }

  /**
   * Used by rules whose message is fixed, such as a missing rotate or skip field; the text is
   * appended to the current error entry.
   */
  public void report_error_cntxt(String err)
  {
    reporter.Report(err, this.tp_err, true);
  }

  /**
   * The runtime's generic error hook; info is ignored and the message is reported as a fresh
   * error.
   */
  public void report_error(String message, Object info)
  {
    reporter.Report(Strings.ERR_SYN + ": " + message, Reporter.Type.Error, true);
  }

  /**
   * The branch warning is issued at most once per parser, however many branches the program
   * contains.
   */
  public void report_br()
  {
    if(br_warn==null) br_warn = reporter.Report(Strings.WARN_SYN + ": " + Strings.WARN_BR, Reporter.Type.Warning, false);
  }

  /**
   * The first unsupported name opens a warning entry and each later one is appended to it, so
   * names x and then y give one warning listing "x", "y".
   */
  public void report_us(String inst)
  {
    if(us_warn==null) us_warn = reporter.Report(Strings.WARN_GEN + ": " + Strings.WARN_US + "\""+inst+"\"", Reporter.Type.Warning, false);
    else us_warn = reporter.Report(", \""+inst+"\"", us_warn, false);
  }

  //Falls back to the error symbol when the scanner fails
  public Symbol scan() throws Exception
  {
    // Starts as the error symbol so that, if the scanner throws, the parser receives an error
    // token and its error rules can recover instead of the parse stopping.
    Symbol s = new Symbol(sym.error);
    // A ParseException's error offset is reported as the line number; any other exception is
    // reported with its message only. In both cases s keeps the error symbol.
    try {s = getScanner().next_token();}
    catch(ParseException e) {reporter.Report(Strings.ERR_LEX_LINE+e.getErrorOffset()+". "+e.getMessage(), Reporter.Type.Error, true);}
    catch(Exception e) {reporter.Report(Strings.ERR_LEX+": "+e.getMessage(), Reporter.Type.Error, true);}

    // Queued messages are flushed at end of input, then any recorded error throws out of the
    // parse, so callers get either a Program free of reported errors or an exception.
    if(s.sym==sym.EOF) {reporter.Flush(); if(reporter.ErrorCount>0) throw new Exception(Strings.ERR_PROG);}

    return s;
  }

/** Cup generated class to encapsulate user supplied action code.*/
@SuppressWarnings({"rawtypes", "unchecked", "unused"})
class CUP$Parser$actions {
  // Back-reference to the owning parser, used for its symbol factory and its reporting methods.
  private final Parser parser;

  /** Constructor */
  CUP$Parser$actions(Parser parser) {
    this.parser = parser;
  }

  /** Method 0 with the actual generated action code for actions 0 to 300. */
  public final java_cup.runtime.Symbol CUP$Parser$do_action_part00000000(
    int                        CUP$Parser$act_num,
    java_cup.runtime.lr_parser CUP$Parser$parser,
    java.util.Stack            CUP$Parser$stack,
    int                        CUP$Parser$top)
    throws java.lang.Exception
    {
      /* Symbol object for return from actions */
      java_cup.runtime.Symbol CUP$Parser$result;

      /* select the action based on the action number */
      switch (CUP$Parser$act_num)
        {
          /*. . . . . . . . . . . . . . . . . . . .*/
          case 0: // program ::= 
            {
              // The empty program rule is reduced first, so this single Program is the object
              // every later program rule appends to and finally returns.
              Program RESULT =null;
		 RESULT = new Program(); 
              // The number after the name is the nonterminal's symbol id: program 0, instruction
              // 1, opcode 2, branch 3, func 4, rotate 5, skip 6.
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("program",0, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 1: // $START ::= program EOF 
            {
              Object RESULT =null;
		// EOF is on top of the stack, so the finished program is one slot below it.
		Program start_val = (Program)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-1)).value;
		RESULT = start_val;
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("$START",0, RESULT);
            }
          /* ACCEPT */
          CUP$Parser$parser.done_parsing();
          // After done_parsing the runtime's loop ends and this symbol's value, the Program, is
          // what the parse returns.
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 2: // program ::= program LAB 
            {
              Program RESULT =null;
		// The stack holds the program one slot below the label token, and only the label's payload
		// string is stored.
		Program p = (Program)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-1)).value;
		DebugToken<String> l = (DebugToken<String>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 p.Add(l.payload); RESULT = p; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("program",0, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 3: // program ::= program instruction 
            {
              Program RESULT =null;
		Program p = (Program)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-1)).value;
		// Appends whatever value the instruction rules produced, including the null left by their
		// error forms.
		Instruction i = (Instruction)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 p.Add(i); RESULT = p; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("program",0, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 4: // program ::= program branch REG REG REG 
            {
              Program RESULT =null;
		// The rule has five right-hand symbols, so the program sits at top-4 and the last register
		// at the top.
		Program p = (Program)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-4)).value;
		DebugToken<Instruction.Skip> t = (DebugToken<Instruction.Skip>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-3)).value;
		DebugToken<Byte> w = (DebugToken<Byte>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-2)).value;
		DebugToken<Byte> a = (DebugToken<Byte>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-1)).value;
		DebugToken<Byte> b = (DebugToken<Byte>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 // Warns once per parser that branches are being expanded.
		 parser.report_br();
               // The first instruction applies and to ra with itself, writes the result back to ra
               // with no rotation, and carries the branch's own skip condition.
               p.Add(new IStandard(a.payload, a.payload, a.payload, Instruction.Func.and, Instruction.Rotate.rot0, t.payload, Instruction.Opcode.normal));
               // The second instruction is a jump that writes rw and takes rb as both operands,
               // with and and no rotation.
               p.Add(new IJmp(w.payload, b.payload, b.payload, Instruction.Func.and, Instruction.Rotate.rot0));
               RESULT = p; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("program",0, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 5: // program ::= program branch error 
            {
              Program RESULT =null;
		// Only the program and the branch token are on the stack; the error symbol sits on top.
		Program p = (Program)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-2)).value;
		DebugToken<Instruction.Skip> t = (DebugToken<Instruction.Skip>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-1)).value;
		 // The expected form is built from the token's own name, so a branch named bnez reports
		 // "bnez rw ra rb", and the program is kept unchanged so parsing continues with later
		 // lines.
		 parser.report_error_cntxt(t, t.name + " rw ra rb"); RESULT = p; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("program",0, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 6: // program ::= program error 
            {
              Program RESULT =null;
		// Any other malformed input is dropped and the program is kept, so parsing resumes and
		// more errors can be found in one run.
		Program p = (Program)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-1)).value;
		 RESULT = p; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("program",0, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 7: // instruction ::= opcode REG REG REG func rotate skip 
            {
              Instruction RESULT =null;
		// Seven right-hand symbols: the opcode is at top-6 and the skip field at the top of the
		// stack.
		DebugToken<Instruction.Opcode> o = (DebugToken<Instruction.Opcode>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-6)).value;
		DebugToken<Byte> w = (DebugToken<Byte>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-5)).value;
		DebugToken<Byte> a = (DebugToken<Byte>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-4)).value;
		DebugToken<Byte> b = (DebugToken<Byte>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-3)).value;
		DebugToken<Instruction.Func> f = (DebugToken<Instruction.Func>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-2)).value;
		DebugToken<Instruction.Rotate> r = (DebugToken<Instruction.Rotate>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-1)).value;
		DebugToken<Instruction.Skip> s = (DebugToken<Instruction.Skip>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 // The source lists the opcode first, while the constructor takes it last, after w, a, b,
		 // func, rotate and skip.
		 RESULT = new IStandard(w.payload, a.payload, b.payload, f.payload, r.payload, s.payload, o.payload); 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("instruction",1, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 8: // instruction ::= opcode error 
            {
              Instruction RESULT =null;
		DebugToken<Instruction.Opcode> o = (DebugToken<Instruction.Opcode>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-1)).value;
		 // The expected form is built from the opcode's name, and the instruction value is left
		 // null.
		 parser.report_error_cntxt(o, o.name + " rw ra rb FUNC ROTATE SKIP"); 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("instruction",1, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 9: // instruction ::= opcode REG REG REG func error 
            {
              Instruction RESULT =null;
		 // A missing or bad rotate field has no token context, so a fixed message is appended
		 // instead.
		 parser.report_error_cntxt(Strings.ERR_ROT); 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("instruction",1, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 10: // instruction ::= opcode REG REG REG func rotate error 
            {
              Instruction RESULT =null;
		 // Same treatment for a bad skip field that follows a valid rotate.
		 parser.report_error_cntxt(Strings.ERR_SKIP); 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("instruction",1, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 11: // instruction ::= JMP REG REG REG func rotate 
            {
              Instruction RESULT =null;
		// The JMP token at top-5 is not read; the three registers sit at top-4 down to top-2, with
		// func and rotate above them.
		DebugToken<Byte> w = (DebugToken<Byte>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-4)).value;
		DebugToken<Byte> a = (DebugToken<Byte>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-3)).value;
		DebugToken<Byte> b = (DebugToken<Byte>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-2)).value;
		DebugToken<Instruction.Func> f = (DebugToken<Instruction.Func>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-1)).value;
		DebugToken<Instruction.Rotate> r = (DebugToken<Instruction.Rotate>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 // A jump takes no skip field, so its constructor has five arguments.
		 RESULT = new IJmp(w.payload, a.payload, b.payload, f.payload, r.payload); 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("instruction",1, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 12: // instruction ::= JMP error 
            {
              Instruction RESULT =null;
		// Only the JMP token's name and region are used, to build the context for a malformed
		// jump.
		DebugToken<Instruction.Opcode> j = (DebugToken<Instruction.Opcode>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-1)).value;
		 parser.report_error_cntxt(j, "jmp rw ra rb FUNC ROTATE"); 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("instruction",1, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 13: // instruction ::= JMP REG REG REG func error 
            {
              Instruction RESULT =null;
		 parser.report_error_cntxt(Strings.ERR_ROT); 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("instruction",1, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 14: // instruction ::= LC REG IMM 
            {
              Instruction RESULT =null;
		// The register token sits below the numeric constant, whose payload is an Integer rather
		// than a Byte.
		DebugToken<Byte> w = (DebugToken<Byte>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-1)).value;
		DebugToken<Integer> c = (DebugToken<Integer>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = new ILcImm(w.payload, c.payload); 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("instruction",1, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 15: // instruction ::= LC REG ID 
            {
              Instruction RESULT =null;
		DebugToken<Byte> w = (DebugToken<Byte>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-1)).value;
		DebugToken<String> l = (DebugToken<String>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 // The label is stored by name only.
		 RESULT = new ILcLab(w.payload, l.payload); 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("instruction",1, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 16: // instruction ::= LC error 
            {
              Instruction RESULT =null;
		// Typed as Object because only the token's name and region are read.
		DebugToken<Object> l = (DebugToken<Object>)((java_cup.runtime.Symbol) CUP$Parser$stack.elementAt(CUP$Parser$top-1)).value;
		 parser.report_error_cntxt(l, "lc rw CONSTANT|LABEL"); 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("instruction",1, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 17: // opcode ::= NORMAL 
            {
              DebugToken<Instruction.Opcode> RESULT =null;
		// Pass-through rule: the whole DebugToken is forwarded, not just its payload, so later
		// rules can still read its name and region for error context.
		DebugToken<Instruction.Opcode> t = (DebugToken<Instruction.Opcode>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("opcode",2, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 18: // opcode ::= STDM 
            {
              DebugToken<Instruction.Opcode> RESULT =null;
		DebugToken<Instruction.Opcode> t = (DebugToken<Instruction.Opcode>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("opcode",2, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 19: // opcode ::= STIM 
            {
              DebugToken<Instruction.Opcode> RESULT =null;
		DebugToken<Instruction.Opcode> t = (DebugToken<Instruction.Opcode>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("opcode",2, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 20: // opcode ::= STOUT 
            {
              DebugToken<Instruction.Opcode> RESULT =null;
		DebugToken<Instruction.Opcode> t = (DebugToken<Instruction.Opcode>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("opcode",2, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 21: // opcode ::= LDDM 
            {
              DebugToken<Instruction.Opcode> RESULT =null;
		DebugToken<Instruction.Opcode> t = (DebugToken<Instruction.Opcode>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("opcode",2, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 22: // opcode ::= LDIN 
            {
              DebugToken<Instruction.Opcode> RESULT =null;
		DebugToken<Instruction.Opcode> t = (DebugToken<Instruction.Opcode>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("opcode",2, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 23: // branch ::= BGEZ 
            {
              DebugToken<Instruction.Skip> RESULT =null;
		// Branch tokens carry a Skip payload, which the expansion in the branch program rule uses
		// as the skip condition.
		DebugToken<Instruction.Skip> t = (DebugToken<Instruction.Skip>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("branch",3, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 24: // branch ::= BNEZ 
            {
              DebugToken<Instruction.Skip> RESULT =null;
		DebugToken<Instruction.Skip> t = (DebugToken<Instruction.Skip>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("branch",3, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 25: // func ::= ADD 
            {
              DebugToken<Instruction.Func> RESULT =null;
		// Pass-through like the opcode rules, keeping the token for later use.
		DebugToken<Instruction.Func> t = (DebugToken<Instruction.Func>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("func",4, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 26: // func ::= SUB 
            {
              DebugToken<Instruction.Func> RESULT =null;
		DebugToken<Instruction.Func> t = (DebugToken<Instruction.Func>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("func",4, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 27: // func ::= INC 
            {
              DebugToken<Instruction.Func> RESULT =null;
		DebugToken<Instruction.Func> t = (DebugToken<Instruction.Func>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("func",4, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 28: // func ::= DEC 
            {
              DebugToken<Instruction.Func> RESULT =null;
		DebugToken<Instruction.Func> t = (DebugToken<Instruction.Func>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("func",4, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 29: // func ::= AND 
            {
              DebugToken<Instruction.Func> RESULT =null;
		DebugToken<Instruction.Func> t = (DebugToken<Instruction.Func>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("func",4, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 30: // func ::= OR 
            {
              DebugToken<Instruction.Func> RESULT =null;
		DebugToken<Instruction.Func> t = (DebugToken<Instruction.Func>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("func",4, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 31: // func ::= XOR 
            {
              DebugToken<Instruction.Func> RESULT =null;
		DebugToken<Instruction.Func> t = (DebugToken<Instruction.Func>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("func",4, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 32: // func ::= FPMUL 
            {
              DebugToken<Instruction.Func> RESULT =null;
		DebugToken<Instruction.Func> t = (DebugToken<Instruction.Func>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 // FPMUL is accepted and passed on unchanged, but its name is added to the unsupported
		 // warning first.
		 parser.report_us(t.name); RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("func",4, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 33: // rotate ::= ROT0 
            {
              DebugToken<Instruction.Rotate> RESULT =null;
		// Rotate tokens are passed through with their Rotate payload.
		DebugToken<Instruction.Rotate> t = (DebugToken<Instruction.Rotate>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("rotate",5, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 34: // rotate ::= ROT1 
            {
              DebugToken<Instruction.Rotate> RESULT =null;
		DebugToken<Instruction.Rotate> t = (DebugToken<Instruction.Rotate>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("rotate",5, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 35: // rotate ::= ROT8 
            {
              DebugToken<Instruction.Rotate> RESULT =null;
		DebugToken<Instruction.Rotate> t = (DebugToken<Instruction.Rotate>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("rotate",5, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 36: // rotate ::= ROT16 
            {
              DebugToken<Instruction.Rotate> RESULT =null;
		DebugToken<Instruction.Rotate> t = (DebugToken<Instruction.Rotate>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("rotate",5, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 37: // skip ::= NOSKIP 
            {
              DebugToken<Instruction.Skip> RESULT =null;
		// Skip tokens are passed through with their Skip payload.
		DebugToken<Instruction.Skip> t = (DebugToken<Instruction.Skip>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("skip",6, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 38: // skip ::= SLTZ 
            {
              DebugToken<Instruction.Skip> RESULT =null;
		DebugToken<Instruction.Skip> t = (DebugToken<Instruction.Skip>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("skip",6, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 39: // skip ::= SEZ 
            {
              DebugToken<Instruction.Skip> RESULT =null;
		DebugToken<Instruction.Skip> t = (DebugToken<Instruction.Skip>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("skip",6, RESULT);
            }
          return CUP$Parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 40: // skip ::= SIN 
            {
              DebugToken<Instruction.Skip> RESULT =null;
		DebugToken<Instruction.Skip> t = (DebugToken<Instruction.Skip>)((java_cup.runtime.Symbol) CUP$Parser$stack.peek()).value;
		 // SIN is handled like FPMUL: it is kept in the instruction but named in the unsupported
		 // warning.
		 parser.report_us(t.name); RESULT = t; 
              CUP$Parser$result = parser.getSymbolFactory().newSymbol("skip",6, RESULT);
            }
          return CUP$Parser$result;

          /* . . . . . .*/
          default:
            // Action numbers 0 to 40 are all handled above, so this is reached only if the tables
            // and the cases disagree.
            throw new Exception(
               "Invalid action number "+CUP$Parser$act_num+"found in internal parse table");

        }
    } /* end of method */

  /** Method splitting the generated action code into several parts. */
  public final java_cup.runtime.Symbol CUP$Parser$do_action(
    int                        CUP$Parser$act_num,
    java_cup.runtime.lr_parser CUP$Parser$parser,
    java.util.Stack            CUP$Parser$stack,
    int                        CUP$Parser$top)
    throws java.lang.Exception
    {
              // All action numbers fit in a single part, so every call goes straight to part zero.
              return CUP$Parser$do_action_part00000000(
                               CUP$Parser$act_num,
                               CUP$Parser$parser,
                               CUP$Parser$stack,
                               CUP$Parser$top);
    }
}
}
