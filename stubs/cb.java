// Stand-in for the UI toolkit's BorderLayout: "North" on top at its own height, "Center" fills the rest.
public class cb
{
}
