/*
 * Shared by the four pages in html.zip (vertical.html, Notebook.html, imageView.html,
 * ScreenPushList.html): a log that shows every call the app makes and its arguments, the result
 * form the app reads ({"Success":..,"Description":..,"Data":..}), calls back to the bridge the app
 * adds as window.WebView, and ink layers drawn on a canvas.
 *
 * A layer's data is the JSON {"ContainorId":<layer>,"Strokes":[{"c":<css colour>,"w":<width>,
 * "p":[[x,y],..]},..]} with x and y relative to the paper (0..1), or "" while the layer is empty;
 * the app treats data holding "ContainorId" as an answered layer. No '#' or '$' appears in it.
 */
var Page = (function () {
    var lines = [];

    function text(v) {
        if (v === undefined) return 'undefined';
        if (typeof v === 'string') return v.length > 300 ? v.substring(0, 300) + '…' : v;
        return JSON.stringify(v);
    }

    function log(name, args) {
        lines.push(name + '(' + (args || []).map(text).join(', ') + ')');
        if (lines.length > 40) lines.shift();
        var box = document.getElementById('log');
        if (box) box.textContent = lines.join('\n');
    }

    // calls a method of the app's bridge (window.WebView) and shows it in the log
    function call(method) {
        var args = Array.prototype.slice.call(arguments, 1);
        log('→ WebView.' + method, args);
        var bridge = window.WebView;
        if (bridge && typeof bridge[method] === 'function') bridge[method].apply(bridge, args);
    }

    function result(success, description, data) {
        var r = {Success: success, Description: description || ''};
        if (data !== undefined) r.Data = typeof data === 'string' ? data : JSON.stringify(data);
        return JSON.stringify(r);
    }

    // defines window[name]; what fn returns goes back to the app (a success result when fn
    // returns nothing, a failure result when it throws)
    function api(name, fn) {
        window[name] = function () {
            var args = Array.prototype.slice.call(arguments);
            log(name, args);
            try {
                var r = fn.apply(null, args);
                return r === undefined ? result(true, name) : r;
            } catch (e) {
                return result(false, name + ': ' + e);
            }
        };
    }

    function parse(s) {
        if (s === null || s === undefined || s === '') return null;
        if (typeof s !== 'string') return s;
        try {
            return JSON.parse(s);
        } catch (e) {
            return s;
        }
    }

    // an Android colour int (ARGB, may be negative) or RGB int to css
    function cssColor(c) {
        c = Number(c);
        if (isNaN(c)) return 'rgba(0,0,0,1)';
        var argb = c >>> 0;
        var a = (c < 0 || argb > 0xFFFFFF) ? ((argb >>> 24) & 255) / 255 : 1;
        return 'rgba(' + ((argb >>> 16) & 255) + ',' + ((argb >>> 8) & 255) + ',' + (argb & 255) + ',' + a + ')';
    }

    function round(v) {
        return Math.round(Math.min(1, Math.max(0, v)) * 10000) / 10000;
    }

    // ---- ink ----
    function Ink(canvas) {
        this.canvas = canvas;
        this.layers = {};      // name -> {strokes: [], visible: bool, enabled: bool}
        this.active = null;    // name of the layer new strokes go to
        this.shown = null;     // function(name) -> whether the layer belongs to what is shown
        this.mode = 'Handle';  // Handle, Inking, Erasing, Marking, File
        this.color = 'rgba(0,0,0,1)';
        this.width = 2;
        this.current = null;
        this.pen = null;       // the smart pen's stroke being written (Down .. Up)
        var self = this;
        function at(e) {
            var r = canvas.getBoundingClientRect();
            return [round((e.clientX - r.left) / r.width), round((e.clientY - r.top) / r.height)];
        }
        canvas.addEventListener('pointerdown', function (e) {
            var l = self.activeLayer();
            if (!l || !l.enabled) return;
            if (self.mode === 'Inking' || self.mode === 'Marking') {
                self.current = {c: self.color, w: self.mode === 'Marking' ? self.width * 4 : self.width, p: [at(e)]};
                l.strokes.push(self.current);
            } else if (self.mode === 'Erasing') {
                self.erase(at(e));
                self.current = {erasing: true};
            }
        });
        canvas.addEventListener('pointermove', function (e) {
            if (!self.current) return;
            if (self.current.erasing) self.erase(at(e));
            else self.current.p.push(at(e));
            self.draw();
        });
        function end() {
            if (self.current && self.onChange) self.onChange(self.active);
            self.current = null;
            self.draw();
        }
        canvas.addEventListener('pointerup', end);
        canvas.addEventListener('pointerleave', end);
        window.addEventListener('resize', function () { self.draw(); });
    }

    Ink.prototype.layer = function (name) {
        if (!this.layers[name]) this.layers[name] = {strokes: [], visible: true, enabled: true};
        return this.layers[name];
    };

    Ink.prototype.activeLayer = function () {
        return this.active === null ? null : this.layer(this.active);
    };

    Ink.prototype.erase = function (pt) {
        var l = this.activeLayer();
        if (!l) return;
        l.strokes = l.strokes.filter(function (s) {
            return !s.p.some(function (q) { return Math.abs(q[0] - pt[0]) < 0.03 && Math.abs(q[1] - pt[1]) < 0.03; });
        });
    };

    Ink.prototype.load = function (name, data) {
        var d = parse(data), l = this.layer(name);
        l.strokes = d && d.Strokes ? d.Strokes : [];
        this.draw();
    };

    // id: the layer's name as the app knows it (default: name)
    Ink.prototype.save = function (name, id) {
        var l = this.layers[name];
        if (!l || l.strokes.length === 0) return '';
        return JSON.stringify({ContainorId: id || name, Strokes: l.strokes});
    };

    // points from the smart pen: objects with x/y (or X/Y) in pen units, about 100 x 140 per page.
    // The app sends them one a call as the pen writes: a stroke starts at a point of Type Down and
    // takes the Move and Up points that follow it (a point with no stroke open in the layer starts one)
    Ink.prototype.addPenPoints = function (name, points) {
        if (!points || !points.length) return;
        var self = this, l = this.layer(name);
        points.forEach(function (pt) {
            var x = pt.x !== undefined ? pt.x : pt.X, y = pt.y !== undefined ? pt.y : pt.Y;
            if (x === undefined || y === undefined) return;
            if (pt.Type === 'Down' || l.strokes.indexOf(self.pen) < 0) {
                self.pen = {c: self.color, w: self.width, p: []};
                l.strokes.push(self.pen);
            }
            self.pen.p.push([round(x / 100), round(y / 140)]);
            if (pt.Type === 'Up') self.pen = null;
        });
        this.draw();
    };

    Ink.prototype.draw = function () {
        var c = this.canvas, ratio = window.devicePixelRatio || 1;
        var w = c.clientWidth, h = c.clientHeight;
        if (c.width !== Math.round(w * ratio) || c.height !== Math.round(h * ratio)) {
            c.width = Math.round(w * ratio);
            c.height = Math.round(h * ratio);
        }
        var g = c.getContext('2d');
        g.setTransform(ratio, 0, 0, ratio, 0, 0);
        g.clearRect(0, 0, w, h);
        g.lineCap = 'round';
        g.lineJoin = 'round';
        for (var name in this.layers) {
            var l = this.layers[name];
            if (!l.visible || (this.shown && !this.shown(name))) continue;
            l.strokes.forEach(function (s) {
                drawStroke(g, s, w, h);
            });
        }
    };

    function drawStroke(g, s, w, h) {
        g.strokeStyle = s.c;
        g.fillStyle = s.c;
        g.lineWidth = s.w;
        if (s.p.length === 1) {
            g.beginPath();
            g.arc(s.p[0][0] * w, s.p[0][1] * h, Math.max(1, s.w / 2), 0, 2 * Math.PI);
            g.fill();
            return;
        }
        g.beginPath();
        s.p.forEach(function (q, i) {
            if (i === 0) g.moveTo(q[0] * w, q[1] * h);
            else g.lineTo(q[0] * w, q[1] * h);
        });
        g.stroke();
    }

    // draws a layer's data (as saved above) on a canvas of its own, for read-only views
    function drawData(canvas, data) {
        var d = parse(data), ratio = window.devicePixelRatio || 1;
        var w = canvas.clientWidth, h = canvas.clientHeight;
        canvas.width = Math.round(w * ratio);
        canvas.height = Math.round(h * ratio);
        var g = canvas.getContext('2d');
        g.setTransform(ratio, 0, 0, ratio, 0, 0);
        g.lineCap = 'round';
        g.lineJoin = 'round';
        if (d && d.Strokes) d.Strokes.forEach(function (s) { drawStroke(g, s, w, h); });
    }

    // "/sdcard/a.png" -> "file:///sdcard/a.png"; urls stay as they are
    function fileUrl(path) {
        if (!path) return '';
        return /^[a-z]+:/i.test(path) ? path : 'file://' + path;
    }

    return {
        log: log, call: call, result: result, api: api, parse: parse, cssColor: cssColor,
        Ink: Ink, drawData: drawData, fileUrl: fileUrl
    };
})();

// the pen calls the WlktView base class makes on every page that draws
function definePenCalls(ink) {
    Page.api('setPenColor', function (c) { ink.color = Page.cssColor(c); });
    Page.api('setPenWidth', function (w) { ink.width = Math.max(1, Number(w) || 1); });
    Page.api('setEditMode', function (mode) {
        ink.mode = mode;
        var m = document.getElementById('mode');
        if (m) m.textContent = mode;
        ink.canvas.style.pointerEvents = (mode === 'Inking' || mode === 'Marking' || mode === 'Erasing') ? 'auto' : 'none';
    });
}
